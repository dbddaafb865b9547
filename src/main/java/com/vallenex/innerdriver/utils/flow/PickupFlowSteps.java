/*
 * Builds the four-step flow from waiting to depart, through pickup and waiting at the start point,
 * to arrival; each call returns a new list.
 */
package com.vallenex.innerdriver.utils.flow;

import java.util.ArrayList;
import java.util.List;

public class PickupFlowSteps implements FlowSteps {
    @Override
    public List<FlowStep> getSteps() {
        List<FlowStep> flowSteps = new ArrayList<>();
        flowSteps.add(new FlowStep("等待出发", "", "去接乘客"));
        flowSteps.add(new FlowStep("去接乘客路上", "", "到达乘客起点"));
        flowSteps.add(new FlowStep("到达乘客起点", "您已等待0", "行程中"));
        flowSteps.add(new FlowStep("行程中", "", "已到达"));
        return flowSteps;
    }
}

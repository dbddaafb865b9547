/*
 * Builds the three-step trip flow that runs from waiting to depart to confirming arrival at the
 * destination; each call returns a new list.
 */
package com.vallenex.innerdriver.utils.flow;

import java.util.ArrayList;
import java.util.List;

public class ConfirmFlowSteps implements FlowSteps {
    @Override
    public List<FlowStep> getSteps() {
        List<FlowStep> flowSteps = new ArrayList<>();
        flowSteps.add(new FlowStep("等待出发", "", "去接乘客"));
        flowSteps.add(new FlowStep("去接乘客路上", "", "确认乘客已上车"));
        flowSteps.add(new FlowStep("行程中", "", "确认到达目的地"));
        return flowSteps;
    }
}

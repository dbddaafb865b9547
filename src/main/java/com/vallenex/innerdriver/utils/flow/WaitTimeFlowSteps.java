/*
 * Builds the three-step flow that begins on the way to the passenger, with no waiting-to-depart
 * step.
 */
package com.vallenex.innerdriver.utils.flow;

import java.util.ArrayList;
import java.util.List;

public class WaitTimeFlowSteps implements FlowSteps {
    @Override
    public List<FlowStep> getSteps() {
        List<FlowStep> flowSteps = new ArrayList<>();
        flowSteps.add(new FlowStep("去接乘客路上", "", "到达乘客起点"));
        // The bottom text wraps an initial 00:00 waiting time in an HTML font tag.
        flowSteps.add(new FlowStep("到达乘客起点", "您已等待<font color = \"#006600\">00:00</font>", "确认乘客已上车"));
        flowSteps.add(new FlowStep("行程中", "", "已到达"));
        return flowSteps;
    }
}

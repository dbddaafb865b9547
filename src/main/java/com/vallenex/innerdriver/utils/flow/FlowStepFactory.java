/*
 * Maps a start type to a fresh FlowSteps: 1 gives the wait-time flow, 2 the pickup flow and 3 the
 * confirm flow.
 */
package com.vallenex.innerdriver.utils.flow;

/**
 * 生产流程步骤的工厂类
 */
public class FlowStepFactory {
    public static FlowSteps create(int startType) {
        FlowSteps flowSteps = null;
        switch (startType) {
            case 1:
                flowSteps = new WaitTimeFlowSteps();
                break;
            case 2:
                flowSteps = new PickupFlowSteps();
                break;
            case 3:
                flowSteps = new ConfirmFlowSteps();
                break;
        }
        // Any other startType, such as 0, matches no case, so the method returns null.
        return flowSteps;
    }
}

/*
 * Supplies the ordered list of display steps for one trip flow.
 */
package com.vallenex.innerdriver.utils.flow;

import java.util.List;

/**
 * 流程步骤集合接口
 */
public interface FlowSteps {
    List<FlowStep> getSteps();
}

/*
 * Serializable holder for the three texts shown at one step of a trip flow: a top status line, an
 * optional bottom line and the slide label.
 */
package com.vallenex.innerdriver.utils.flow;

import java.io.Serializable;

public class FlowStep implements Serializable {
    private String currentTopShow;
    private String currentBottomShow;
    /**
     * In the shown flows this label names the action that moves to the next step; for example, in
     * PickupFlowSteps the second step's slide text equals the third step's top text.
     */
    private String slideShow;

    public FlowStep(String currentTopShow, String currentBottomShow, String slideShow) {
        this.currentTopShow = currentTopShow;
        this.currentBottomShow = currentBottomShow;
        this.slideShow = slideShow;
    }


    public String getCurrentTopShow() {
        return currentTopShow;
    }

    public void setCurrentTopShow(String currentTopShow) {
        this.currentTopShow = currentTopShow;
    }

    public String getCurrentBottomShow() {
        return currentBottomShow;
    }

    public void setCurrentBottomShow(String currentBottomShow) {
        this.currentBottomShow = currentBottomShow;
    }

    public String getSlideShow() {
        return slideShow;
    }

    public void setSlideShow(String slideShow) {
        this.slideShow = slideShow;
    }

}

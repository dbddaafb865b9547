// Stand-in for MPAndroidChart's PieDataSet: a pie's slices.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    /** In dp: the line from a slice to a value drawn outside it. */
    private float valueLineWidth = 1f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setValueLineWidth(float width) {
        valueLineWidth = width;
    }
}

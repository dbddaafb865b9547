// Stand-in for MPAndroidChart's Legend: the colour keys of a chart's data sets.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

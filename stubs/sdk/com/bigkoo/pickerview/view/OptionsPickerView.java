// Stand-in for Android-PickerView's OptionsPickerView: up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    fillLinked(0, 0);
                } else if (picker == wheel2) {
                    fillLinked(wheel2.getValue(), 0);
                }
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(
                            wheel1.getValue(), selected(wheel2), selected(wheel3));
                }
            }
        };
        wheel1.setOnValueChangedListener(listener);
        wheel2.setOnValueChangedListener(listener);
        wheel3.setOnValueChangedListener(listener);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheel1, items1, options.option1, options.label1);
        fillLinked(options.option2, options.option3);
    }

    /** Refills the second and third wheels for the current first (and second) choice. */
    private void fillLinked(int option2, int option3) {
        int o1 = wheel1.getValue();
        fill(wheel2, items2 != null && o1 < items2.size() ? items2.get(o1) : null, option2, options.label2);
        int o2 = selected(wheel2);
        List<List<T>> thirds = items3 != null && o1 < items3.size() ? items3.get(o1) : null;
        fill(wheel3, thirds != null && o2 < thirds.size() ? thirds.get(o2) : null, option3, options.label3);
    }

    private static int selected(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    private void fill(NumberPicker wheel, List<T> items, int selected, String label) {
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            // The label is appended to every item whatever centerLabel says, while the library,
            // with centerLabel on, shows one label beside the centred item only.
            texts[i] = label != null ? text + label : text;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void returnData(View clickView) {
        if (options.optionsSelectListener != null && items1 != null && !items1.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), selected(wheel2), selected(wheel3), clickView);
        }
    }
}

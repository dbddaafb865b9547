/*
 * Models a three-level picker tree: each top-level option holds hour options, and each hour holds
 * minute options, with every level pairing a name with a show text. Only the top level implements
 * the picker library's IPickerViewData, whose getPickerViewText supplies the shown label, so the
 * nested levels cannot hand text to the picker through that interface.
 */
package com.vallenex.innerdriver.model2;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TimePickerOption implements IPickerViewData {
    private String name;
    private String show;
    private List<HourOption> hours;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public List<HourOption> getHours() {
        return hours;
    }

    public void setHours(List<HourOption> hours) {
        this.hours = hours;
    }

    /**
     * Returns show, not name, so the label the picker displays can differ from the name kept with
     * the option; a null show is returned as null.
     */
    @Override
    public String getPickerViewText() {
        return show;
    }

    public static class HourOption {
        private String name;
        private String show;
        private List<MinuteOption> minutes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public List<MinuteOption> getMinutes() {
            return minutes;
        }

        public void setMinutes(List<MinuteOption> minutes) {
            this.minutes = minutes;
        }

        public static class MinuteOption {
            private String name;
            private String show;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }
        }
    }
}

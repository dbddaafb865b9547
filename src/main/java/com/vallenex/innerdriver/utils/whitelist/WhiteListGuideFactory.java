/*
 * Matches the lower-cased manufacturer by substring, so any maker name that contains the word
 * counts. The result is a provider built from fixed step texts.
 */
package com.vallenex.innerdriver.utils.whitelist;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Picks the keep-alive guide for this phone's maker: Huawei/Honor and OPPO have one; other makers
 * (MIUI and Vivo have their own sections) get null.
 */
public class WhiteListGuideFactory {

    public static WhiteListGuideProvider getProvider() {
        // A null manufacturer becomes empty, matches neither branch and yields null.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("huawei") || maker.contains("honor")) {
            return new StepsProvider(
                    "打开【手机管家】，进入【应用启动管理】",
                    "找到本应用，关闭【自动管理】",
                    "在弹窗中打开【允许自启动】【允许关联启动】【允许后台活动】");
        }
        if (maker.contains("oppo")) {
            return new StepsProvider(
                    "打开【设置】，进入【电池】",
                    "进入【耗电保护】，找到本应用",
                    "关闭【后台冻结】和【检测到异常时自动优化】");
        }
        return null;
    }

    private static class StepsProvider implements WhiteListGuideProvider {
        private final List<String> steps;

        /**
         * The steps keep the order they are given in, which becomes the page order.
         */
        StepsProvider(String... steps) {
            this.steps = Arrays.asList(steps);
        }

        @Override
        public List<WhiteListGuideItem> getItems() {
            WhiteListGuideItem[] items = new WhiteListGuideItem[steps.size()];
            for (int i = 0; i < items.length; i++) {
                // Pages have no picture (0) and are numbered from 1; for example, the second step
                // becomes "2. " followed by its text.
                items[i] = new WhiteListGuideItem(0, (i + 1) + ". " + steps.get(i));
            }
            return Arrays.asList(items);
        }
    }
}

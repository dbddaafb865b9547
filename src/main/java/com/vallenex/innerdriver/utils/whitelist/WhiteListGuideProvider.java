package com.vallenex.innerdriver.utils.whitelist;

import java.util.List;

/**
 * The keep-alive guide of one phone vendor, page by page.
 */
public interface WhiteListGuideProvider {
    List<WhiteListGuideItem> getItems();
}

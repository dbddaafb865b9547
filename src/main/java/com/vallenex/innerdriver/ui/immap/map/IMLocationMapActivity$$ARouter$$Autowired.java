/*
 * Copies the "address", "latitude" and "longitude" intent extras into the matching fields of the
 * IMLocationMapActivity given to inject. A missing coordinate extra keeps the field's current
 * value, but a missing address extra replaces the field with null.
 */
package com.vallenex.innerdriver.ui.immap.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IMLocationMapActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        IMLocationMapActivity substitute = (IMLocationMapActivity) target;
        substitute.address = substitute.getIntent().getStringExtra("address");
        substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
        substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
    }
}

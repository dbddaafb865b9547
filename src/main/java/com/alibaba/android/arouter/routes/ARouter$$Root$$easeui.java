package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The easeui module's route root, in the form ARouter's compiler gives it: the index of its route
 * groups, which ARouter.init loads to find ARouter$$Group$$easeui.
 */
public class ARouter$$Root$$easeui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("easeui", ARouter$$Group$$easeui.class);
  }
}

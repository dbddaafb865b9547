/*
 * Connects the car authentication screen's views to the fragment's fields and sends taps on ten of
 * them to one handler. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and assigns it. For each clickable view it also installs a listener that
 * passes the tapped view to carAuthOnClick, which then switches on the view id. unbind nulls every
 * field that bind assigned. The fragment calls bind once per inflated view in onCreateView and
 * unbind in onDestroyView, so the fields are only valid between those two calls.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallenex.innerdriver.R;

/**
 * The bound T extends CarAuthFragment, so this binder can write the fragment's package-private
 * fields directly. It must stay in the fragment's package for that access to compile.
 */
public class CarAuthFragment$$ViewBinder<T extends CarAuthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that includes the quoted description when the id is
        // missing from the layout. Each bound view must therefore exist in
        // R.layout.fragment_car_auth. The cast then checks that the view matches the field type,
        // here ImageView.
        target.runningDriverIv = finder.castView((View) finder.findRequiredView(source, R.id.runningDriverIv, "field 'runningDriverIv'"), R.id.runningDriverIv, "field 'runningDriverIv'");
        // view2 is reused as scratch for every clickable view. Each view is fetched once and then
        // used for both the field cast and the listener. The description names both the field and
        // the method so that a lookup failure reports both.
        View view2 = (View) finder.findRequiredView(source, R.id.runningIv, "field 'runningIv' and method 'carAuthOnClick'");
        target.runningIv = finder.castView(view2, R.id.runningIv, "field 'runningIv'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // been posted and handled. Rapid double taps therefore reach carAuthOnClick only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // target is the final bind parameter captured by this listener. p0 is the tapped
                // view, and its id decides which branch carAuthOnClick takes.
                target.carAuthOnClick(p0);
            }
        });

        // content_ll is looked up here because the fragment uses it as the anchor for the photo
        // popup, the hint popup and keyboard hiding.
        target.content_ll = finder.castView((View) finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'"), R.id.content_ll, "field 'content_ll'");
        view2 = (View) finder.findRequiredView(source, R.id.personIv, "field 'personIv' and method 'carAuthOnClick'");
        target.personIv = finder.castView(view2, R.id.personIv, "field 'personIv'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        target.personCarIv = finder.castView((View) finder.findRequiredView(source, R.id.personCarIv, "field 'personCarIv'"), R.id.personCarIv, "field 'personCarIv'");
        target.runningDriverRl = finder.castView((View) finder.findRequiredView(source, R.id.runningDriverRl, "field 'runningDriverRl'"), R.id.runningDriverRl, "field 'runningDriverRl'");
        target.personCarRl = finder.castView((View) finder.findRequiredView(source, R.id.personCarRl, "field 'personCarRl'"), R.id.personCarRl, "field 'personCarRl'");
        target.runningDriverInfoLl = finder.castView((View) finder.findRequiredView(source, R.id.runningDriverInfoLl, "field 'runningDriverInfoLl'"), R.id.runningDriverInfoLl, "field 'runningDriverInfoLl'");
        target.runningNameEt = finder.castView((View) finder.findRequiredView(source, R.id.runningNameEt, "field 'runningNameEt'"), R.id.runningNameEt, "field 'runningNameEt'");
        target.carPlateEt = finder.castView((View) finder.findRequiredView(source, R.id.carPlateEt, "field 'carPlateEt'"), R.id.carPlateEt, "field 'carPlateEt'");
        target.vinNumberEt = finder.castView((View) finder.findRequiredView(source, R.id.vinNumberEt, "field 'vinNumberEt'"), R.id.vinNumberEt, "field 'vinNumberEt'");
        target.runningRegisterTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.runningRegisterTimeTv, "field 'runningRegisterTimeTv'"), R.id.runningRegisterTimeTv, "field 'runningRegisterTimeTv'");
        // A tap on registerTimeLl opens the date picker in the fragment. The chosen date is
        // written into runningRegisterTimeTv, which is bound just above as a plain, non-clickable
        // field.
        view2 = (View) finder.findRequiredView(source, R.id.registerTimeLl, "field 'registerTimeLl' and method 'carAuthOnClick'");
        target.registerTimeLl = finder.castView(view2, R.id.registerTimeLl, "field 'registerTimeLl'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        target.llCar45 = finder.castView((View) finder.findRequiredView(source, R.id.llCar45, "field 'llCar45'"), R.id.llCar45, "field 'llCar45'");
        target.picIsRecignitionLl = finder.castView((View) finder.findRequiredView(source, R.id.picIsRecignitionLl, "field 'picIsRecignitionLl'"), R.id.picIsRecignitionLl, "field 'picIsRecignitionLl'");
        target.picRecignitionIv = finder.castView((View) finder.findRequiredView(source, R.id.picRecignitionIv, "field 'picRecignitionIv'"), R.id.picRecignitionIv, "field 'picRecignitionIv'");
        target.isRecognitionTv = finder.castView((View) finder.findRequiredView(source, R.id.isRecognitionTv, "field 'isRecognitionTv'"), R.id.isRecognitionTv, "field 'isRecognitionTv'");
        // carBrandLL and carColorLL only receive the tap. The fragment writes the picked values
        // into carTypeTv and carColorTv, which are bound as plain fields below.
        view2 = (View) finder.findRequiredView(source, R.id.carBrandLL, "field 'carBrandLL' and method 'carAuthOnClick'");
        target.carBrandLL = finder.castView(view2, R.id.carBrandLL, "field 'carBrandLL'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        view2 = (View) finder.findRequiredView(source, R.id.carColorLL, "field 'carColorLL' and method 'carAuthOnClick'");
        target.carColorLL = finder.castView(view2, R.id.carColorLL, "field 'carColorLL'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        target.carTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.carTypeTv, "field 'carTypeTv'"), R.id.carTypeTv, "field 'carTypeTv'");
        target.carColorTv = finder.castView((View) finder.findRequiredView(source, R.id.carColorTv, "field 'carColorTv'"), R.id.carColorTv, "field 'carColorTv'");
        // A tap on tvSubmit goes through the same debounced handler. Validation and the choice of
        // request happen in the fragment, not here.
        view2 = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'carAuthOnClick'");
        target.tvSubmit = finder.castView(view2, R.id.tvSubmit, "field 'tvSubmit'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        // The two re-upload rows share the handler with the original image views. The fragment
        // sets the same uploadType for each pair: 1 for runningIv and againUploadDriverLl, 2 for
        // personIv and againUploadPersonLl.
        view2 = (View) finder.findRequiredView(source, R.id.againUploadDriverLl, "field 'againUploadDriverLl' and method 'carAuthOnClick'");
        target.againUploadDriverLl = finder.castView(view2, R.id.againUploadDriverLl, "field 'againUploadDriverLl'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        view2 = (View) finder.findRequiredView(source, R.id.againUploadPersonLl, "field 'againUploadPersonLl' and method 'carAuthOnClick'");
        target.againUploadPersonLl = finder.castView(view2, R.id.againUploadPersonLl, "field 'againUploadPersonLl'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        // etSeating, etCompany and etCarVin are bound without listeners. The fragment reads their
        // text only when it builds the submit parameters.
        target.etSeating = finder.castView((View) finder.findRequiredView(source, R.id.etSeating, "field 'etSeating'"), R.id.etSeating, "field 'etSeating'");
        target.llSeating = finder.castView((View) finder.findRequiredView(source, R.id.llSeating, "field 'llSeating'"), R.id.llSeating, "field 'llSeating'");
        target.etCompany = finder.castView((View) finder.findRequiredView(source, R.id.etCompany, "field 'etCompany'"), R.id.etCompany, "field 'etCompany'");
        target.etCarVin = finder.castView((View) finder.findRequiredView(source, R.id.etCarVin, "field 'etCarVin'"), R.id.etCarVin, "field 'etCarVin'");
        target.ivOperation = finder.castView((View) finder.findRequiredView(source, R.id.ivOperation, "field 'ivOperation'"), R.id.ivOperation, "field 'ivOperation'");
        // ivOperationPhoto and llOperation both get listeners, and the fragment maps both to
        // uploadType 3. Either view can therefore start an operation image upload.
        view2 = (View) finder.findRequiredView(source, R.id.ivOperationPhoto, "field 'ivOperationPhoto' and method 'carAuthOnClick'");
        target.ivOperationPhoto = finder.castView(view2, R.id.ivOperationPhoto, "field 'ivOperationPhoto'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        view2 = (View) finder.findRequiredView(source, R.id.llOperation, "field 'llOperation' and method 'carAuthOnClick'");
        target.llOperation = finder.castView(view2, R.id.llOperation, "field 'llOperation'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.carAuthOnClick(p0);
            }
        });

        target.llOperationRoot = finder.castView((View) finder.findRequiredView(source, R.id.llOperationRoot, "field 'llOperationRoot'"), R.id.llOperationRoot, "field 'llOperationRoot'");
        target.rlOperation = finder.castView((View) finder.findRequiredView(source, R.id.rlOperation, "field 'rlOperation'"), R.id.rlOperation, "field 'rlOperation'");
        target.tvBlongTo = finder.castView((View) finder.findRequiredView(source, R.id.tvBlongTo, "field 'tvBlongTo'"), R.id.tvBlongTo, "field 'tvBlongTo'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears every one of the 34 fields bind set, in the same order, so the fragment
        // holds no view after its hierarchy is destroyed. Listeners stay on the views themselves,
        // and those are released with the hierarchy.
        target.runningDriverIv = null;
        target.runningIv = null;
        target.content_ll = null;
        target.personIv = null;
        target.personCarIv = null;
        target.runningDriverRl = null;
        target.personCarRl = null;
        target.runningDriverInfoLl = null;
        target.runningNameEt = null;
        target.carPlateEt = null;
        target.vinNumberEt = null;
        target.runningRegisterTimeTv = null;
        target.registerTimeLl = null;
        target.llCar45 = null;
        target.picIsRecignitionLl = null;
        target.picRecignitionIv = null;
        target.isRecognitionTv = null;
        target.carBrandLL = null;
        target.carColorLL = null;
        target.carTypeTv = null;
        target.carColorTv = null;
        target.tvSubmit = null;
        target.againUploadDriverLl = null;
        target.againUploadPersonLl = null;
        target.etSeating = null;
        target.llSeating = null;
        target.etCompany = null;
        target.etCarVin = null;
        target.ivOperation = null;
        target.ivOperationPhoto = null;
        target.llOperation = null;
        target.llOperationRoot = null;
        target.rlOperation = null;
        target.tvBlongTo = null;
    }
}

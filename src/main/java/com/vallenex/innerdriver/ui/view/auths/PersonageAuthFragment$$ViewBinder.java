/*
 * Wires the views of PersonageAuthFragment's layout into its fields, connects their taps to
 * authClick, and later clears those fields. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target. For 17
 * of the ids it also sets a debouncing click listener that passes the tapped view to
 * target.authClick, which chooses the action by view id. unbind runs after bind and sets all 58
 * fields back to null. The ids here must stay in step with the fragment's @Bind fields and its
 * @OnClick id list.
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
 * Generic over T so one binder serves PersonageAuthFragment and any subclass. It writes directly
 * into the fragment's package-private fields, so it must live in the same package and those fields
 * must not become private.
 */
public class PersonageAuthFragment$$ViewBinder<T extends PersonageAuthFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds everything in one pass, in the order written. Each findRequiredView passes a description
   * that ButterKnife puts into its error when the id is missing from source. If a layout edit
   * removes any of these ids, binding fails here instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view only for ids that need both a field and a listener, so the listener
    // goes on the same object stored in the field. Each such pair overwrites it.
    View view;
    // The description names both the field and authClick because this id feeds both. The text only
    // appears in the failure message.
    view = finder.findRequiredView(source, R.id.cardFrontIv, "field 'cardFrontIv' and method 'authClick'");
    // castView checks the view against the field's declared type, ImageView here. A layout that
    // puts another widget under this id fails at this call rather than later, when the field is
    // used.
    target.cardFrontIv = finder.castView(view, R.id.cardFrontIv, "field 'cardFrontIv'");
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // so a quick double tap does not reach authClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view itself. authClick tells its 17 targets apart only by
        // clickedView.getId(), which is why every listener here can call the same method.
        target.authClick(clickedView);
      }
    });
    // Field-only bindings skip the shared variable: the nested findRequiredView result goes
    // straight into castView, and no listener is set.
    target.content_ll = finder.castView((View) finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'"), R.id.content_ll, "field 'content_ll'");
    // Cast to EditText, the type declared in the fragment, even though the name ends in Tv. Both
    // recognised text from an upload reply and the user's own edits land here.
    target.idCardNameTv = finder.castView((View) finder.findRequiredView(source, R.id.idCardNameTv, "field 'idCardNameTv'"), R.id.idCardNameTv, "field 'idCardNameTv'");
    target.idCardIv = finder.castView((View) finder.findRequiredView(source, R.id.idCardIv, "field 'idCardIv'"), R.id.idCardIv, "field 'idCardIv'");
    // Also an EditText despite its Tv suffix. The fragment reads its trimmed text as the ID-card
    // number on submit.
    target.idCardPicTv = finder.castView((View) finder.findRequiredView(source, R.id.idCardPicTv, "field 'idCardPicTv'"), R.id.idCardPicTv, "field 'idCardPicTv'");
    // isRecognitionTv, picIsRecignitionLl and picRecignitionIv form the recognition status row for
    // the front-of-ID upload. The fragment changes their icon, text colour and visibility on
    // upload success or failure.
    target.isRecognitionTv = finder.castView((View) finder.findRequiredView(source, R.id.isRecognitionTv, "field 'isRecognitionTv'"), R.id.isRecognitionTv, "field 'isRecognitionTv'");
    target.picIsRecignitionLl = finder.castView((View) finder.findRequiredView(source, R.id.picIsRecignitionLl, "field 'picIsRecignitionLl'"), R.id.picIsRecignitionLl, "field 'picIsRecignitionLl'");
    target.picRecignitionIv = finder.castView((View) finder.findRequiredView(source, R.id.picRecignitionIv, "field 'picRecignitionIv'"), R.id.picRecignitionIv, "field 'picRecignitionIv'");
    target.idCardLL = finder.castView((View) finder.findRequiredView(source, R.id.idCardLL, "field 'idCardLL'"), R.id.idCardLL, "field 'idCardLL'");
    // The spelling idCradFrontRl is shared by the layout id and the field. Renaming only one side
    // breaks this line at compile time.
    target.idCradFrontRl = finder.castView((View) finder.findRequiredView(source, R.id.idCradFrontRl, "field 'idCradFrontRl'"), R.id.idCradFrontRl, "field 'idCradFrontRl'");
    // Back-of-ID tap target; authClick sets imageType 2 for it.
    view = finder.findRequiredView(source, R.id.idCardReverseIv, "field 'idCardReverseIv' and method 'authClick'");
    target.idCardReverseIv = finder.castView(view, R.id.idCardReverseIv, "field 'idCardReverseIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // idBackRl is the back-of-ID frame, and idCardBackIv is the image the uploaded back picture is
    // loaded into.
    target.idBackRl = finder.castView((View) finder.findRequiredView(source, R.id.idBackRl, "field 'idBackRl'"), R.id.idBackRl, "field 'idBackRl'");
    target.idCardBackIv = finder.castView((View) finder.findRequiredView(source, R.id.idCardBackIv, "field 'idCardBackIv'"), R.id.idCardBackIv, "field 'idCardBackIv'");
    // ivHand receives the hand-held ID picture. Taps for that slot come from ivHandIdentity and
    // llAgainHand further down, not from ivHand.
    target.ivHand = finder.castView((View) finder.findRequiredView(source, R.id.ivHand, "field 'ivHand'"), R.id.ivHand, "field 'ivHand'");
    // Recognition status row for the licence upload, parallel to the front-of-ID row above.
    target.driverRecignitionIv = finder.castView((View) finder.findRequiredView(source, R.id.driverRecignitionIv, "field 'driverRecignitionIv'"), R.id.driverRecignitionIv, "field 'driverRecignitionIv'");
    target.driverRecignitionTv = finder.castView((View) finder.findRequiredView(source, R.id.driverRecignitionTv, "field 'driverRecignitionTv'"), R.id.driverRecignitionTv, "field 'driverRecignitionTv'");
    target.driverRecignitionLl = finder.castView((View) finder.findRequiredView(source, R.id.driverRecignitionLl, "field 'driverRecignitionLl'"), R.id.driverRecignitionLl, "field 'driverRecignitionLl'");
    target.driverRl = finder.castView((View) finder.findRequiredView(source, R.id.driverRl, "field 'driverRl'"), R.id.driverRl, "field 'driverRl'");
    // Licence upload tap target, imageType 4 in authClick.
    view = finder.findRequiredView(source, R.id.driverIv, "field 'driverIv' and method 'authClick'");
    target.driverIv = finder.castView(view, R.id.driverIv, "field 'driverIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // driverNameEt, driverNumEt, firstDaysTv and validityTv hold the licence fields that
    // validateInput checks. The two TextViews are filled by date pickers, not by typing.
    target.driverNameEt = finder.castView((View) finder.findRequiredView(source, R.id.driverNameEt, "field 'driverNameEt'"), R.id.driverNameEt, "field 'driverNameEt'");
    target.driverNumEt = finder.castView((View) finder.findRequiredView(source, R.id.driverNumEt, "field 'driverNumEt'"), R.id.driverNumEt, "field 'driverNumEt'");
    target.firstDaysTv = finder.castView((View) finder.findRequiredView(source, R.id.firstDaysTv, "field 'firstDaysTv'"), R.id.firstDaysTv, "field 'firstDaysTv'");
    target.validityTv = finder.castView((View) finder.findRequiredView(source, R.id.validityTv, "field 'validityTv'"), R.id.validityTv, "field 'validityTv'");
    // driverBgIv shows the uploaded licence picture. driverInfoLL is the block the fragment
    // reveals once a licence is recognised or loaded.
    target.driverBgIv = finder.castView((View) finder.findRequiredView(source, R.id.driverBgIv, "field 'driverBgIv'"), R.id.driverBgIv, "field 'driverBgIv'");
    target.driverInfoLL = finder.castView((View) finder.findRequiredView(source, R.id.driverInfoLL, "field 'driverInfoLL'"), R.id.driverInfoLL, "field 'driverInfoLL'");
    // nextTv is the submit button: authClick validates everything and sends a request only when
    // validation passes.
    view = finder.findRequiredView(source, R.id.nextTv, "field 'nextTv' and method 'authClick'");
    target.nextTv = finder.castView(view, R.id.nextTv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // validateInput makes isUserNameLl, driverNotLl, cardTimeLL and validityLl visible to flag the
    // check that failed.
    target.isUserNameLl = finder.castView((View) finder.findRequiredView(source, R.id.isUserNameLl, "field 'isUserNameLl'"), R.id.isUserNameLl, "field 'isUserNameLl'");
    target.cardNumNotLl = finder.castView((View) finder.findRequiredView(source, R.id.cardNumNotLl, "field 'cardNumNotLl'"), R.id.cardNumNotLl, "field 'cardNumNotLl'");
    target.driverNotLl = finder.castView((View) finder.findRequiredView(source, R.id.driverNotLl, "field 'driverNotLl'"), R.id.driverNotLl, "field 'driverNotLl'");
    target.cardTimeLL = finder.castView((View) finder.findRequiredView(source, R.id.cardTimeLL, "field 'cardTimeLL'"), R.id.cardTimeLL, "field 'cardTimeLL'");
    target.validityLl = finder.castView((View) finder.findRequiredView(source, R.id.validityLl, "field 'validityLl'"), R.id.validityLl, "field 'validityLl'");
    // driverNotLL is a separate id and field from driverNotLl above. They differ only in the case
    // of the last letter, so check which one a change is meant to touch.
    target.driverNotLL = finder.castView((View) finder.findRequiredView(source, R.id.driverNotLL, "field 'driverNotLL'"), R.id.driverNotLL, "field 'driverNotLL'");
    // Opens the first-licence date picker. The chosen date feeds the six-month driving-age check
    // in validateInput.
    view = finder.findRequiredView(source, R.id.firstDaysLl, "field 'firstDaysLl' and method 'authClick'");
    target.firstDaysLl = finder.castView(view, R.id.firstDaysLl, "field 'firstDaysLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // Re-upload row for the hand-held ID photo. In authClick it shares a case with ivHandIdentity,
    // and both set imageType 3.
    view = finder.findRequiredView(source, R.id.llAgainHand, "field 'llAgainHand' and method 'authClick'");
    target.llAgainHand = finder.castView(view, R.id.llAgainHand, "field 'llAgainHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // Opens the licence-expiry date picker that fills validityTv.
    view = finder.findRequiredView(source, R.id.validTimeLl, "field 'validTimeLl' and method 'authClick'");
    target.validTimeLl = finder.castView(view, R.id.validTimeLl, "field 'validTimeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // againUploadLl, againUploadBackLl and againUploadDriverLl are the re-upload rows shown after
    // a successful upload. They reuse imageType 1, 2 and 4 respectively.
    view = finder.findRequiredView(source, R.id.againUploadLl, "field 'againUploadLl' and method 'authClick'");
    target.againUploadLl = finder.castView(view, R.id.againUploadLl, "field 'againUploadLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.againUploadBackLl, "field 'againUploadBackLl' and method 'authClick'");
    target.againUploadBackLl = finder.castView(view, R.id.againUploadBackLl, "field 'againUploadBackLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.againUploadDriverLl, "field 'againUploadDriverLl' and method 'authClick'");
    target.againUploadDriverLl = finder.castView(view, R.id.againUploadDriverLl, "field 'againUploadDriverLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // First-upload tap target for the hand-held ID photo. llHandIdentity below is its frame, whose
    // background the fragment clears once a picture exists.
    view = finder.findRequiredView(source, R.id.ivHandIdentity, "field 'ivHandIdentity' and method 'authClick'");
    target.ivHandIdentity = finder.castView(view, R.id.ivHandIdentity, "field 'ivHandIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    target.llHandIdentity = finder.castView((View) finder.findRequiredView(source, R.id.llHandIdentity, "field 'llHandIdentity'"), R.id.llHandIdentity, "field 'llHandIdentity'");
    // From here on the views belong to the service certificate and supervision card sections. The
    // fragment shows these sections only when authType is 2, but they are bound in every case, so
    // the ids must exist in the layout either way.
    view = finder.findRequiredView(source, R.id.ivUploadCertificate, "field 'ivUploadCertificate' and method 'authClick'");
    target.ivUploadCertificate = finder.castView(view, R.id.ivUploadCertificate, "field 'ivUploadCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    target.llCertificate = finder.castView((View) finder.findRequiredView(source, R.id.llCertificate, "field 'llCertificate'"), R.id.llCertificate, "field 'llCertificate'");
    target.llJianDuKa = finder.castView((View) finder.findRequiredView(source, R.id.llJianDuKa, "field 'llJianDuKa'"), R.id.llJianDuKa, "field 'llJianDuKa'");
    target.ivCertificate = finder.castView((View) finder.findRequiredView(source, R.id.ivCertificate, "field 'ivCertificate'"), R.id.ivCertificate, "field 'ivCertificate'");
    target.ivJianDuKa = finder.castView((View) finder.findRequiredView(source, R.id.ivJianDuKa, "field 'ivJianDuKa'"), R.id.ivJianDuKa, "field 'ivJianDuKa'");
    // Opens the date picker that writes into tvCertEffectiveDate, bound just below.
    view = finder.findRequiredView(source, R.id.llCertEffectiveDate, "field 'llCertEffectiveDate' and method 'authClick'");
    target.llCertEffectiveDate = finder.castView(view, R.id.llCertEffectiveDate, "field 'llCertEffectiveDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    target.tvCertEffectiveDate = finder.castView((View) finder.findRequiredView(source, R.id.tvCertEffectiveDate, "field 'tvCertEffectiveDate'"), R.id.tvCertEffectiveDate, "field 'tvCertEffectiveDate'");
    // edtCertNo and edtJianDuKaNo are typed by the user or filled from a saved profile.
    // validateInput requires both when authType is 2.
    target.edtCertNo = finder.castView((View) finder.findRequiredView(source, R.id.edtCertNo, "field 'edtCertNo'"), R.id.edtCertNo, "field 'edtCertNo'");
    // Date picker row for the supervision card, writing into tvJianDuKaEffectiveDate.
    view = finder.findRequiredView(source, R.id.llJianDuKaEffectiveDate, "field 'llJianDuKaEffectiveDate' and method 'authClick'");
    target.llJianDuKaEffectiveDate = finder.castView(view, R.id.llJianDuKaEffectiveDate, "field 'llJianDuKaEffectiveDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    target.tvJianDuKaEffectiveDate = finder.castView((View) finder.findRequiredView(source, R.id.tvJianDuKaEffectiveDate, "field 'tvJianDuKaEffectiveDate'"), R.id.tvJianDuKaEffectiveDate, "field 'tvJianDuKaEffectiveDate'");
    target.edtJianDuKaNo = finder.castView((View) finder.findRequiredView(source, R.id.edtJianDuKaNo, "field 'edtJianDuKaNo'"), R.id.edtJianDuKaNo, "field 'edtJianDuKaNo'");
    // ivUploadJianDuKa and llReUploadJianDuKa both set imageType 6 in authClick.
    // llReUploadCertificate sets 5, the same as ivUploadCertificate.
    view = finder.findRequiredView(source, R.id.ivUploadJianDuKa, "field 'ivUploadJianDuKa' and method 'authClick'");
    target.ivUploadJianDuKa = finder.castView(view, R.id.ivUploadJianDuKa, "field 'ivUploadJianDuKa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llReUploadCertificate, "field 'llReUploadCertificate' and method 'authClick'");
    target.llReUploadCertificate = finder.castView(view, R.id.llReUploadCertificate, "field 'llReUploadCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llReUploadJianDuKa, "field 'llReUploadJianDuKa' and method 'authClick'");
    target.llReUploadJianDuKa = finder.castView(view, R.id.llReUploadJianDuKa, "field 'llReUploadJianDuKa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authClick(clickedView);
      }
    });
    // Placeholder frames and content blocks for the two certificates. After an upload or a profile
    // load, the fragment clears the frame background and reveals the content block.
    target.rlCertificatePlaceHolder = finder.castView((View) finder.findRequiredView(source, R.id.rlCertificatePlaceHolder, "field 'rlCertificatePlaceHolder'"), R.id.rlCertificatePlaceHolder, "field 'rlCertificatePlaceHolder'");
    target.rlJianDuKaPlaceHolder = finder.castView((View) finder.findRequiredView(source, R.id.rlJianDuKaPlaceHolder, "field 'rlJianDuKaPlaceHolder'"), R.id.rlJianDuKaPlaceHolder, "field 'rlJianDuKaPlaceHolder'");
    target.llJianDuKaContent = finder.castView((View) finder.findRequiredView(source, R.id.llJianDuKaContent, "field 'llJianDuKaContent'"), R.id.llJianDuKaContent, "field 'llJianDuKaContent'");
    target.llCertContent = finder.castView((View) finder.findRequiredView(source, R.id.llCertContent, "field 'llCertContent'"), R.id.llCertContent, "field 'llCertContent'");
  }

  /**
   * Resets only the 58 fields bound in bind, so the fragment no longer holds those views. The
   * click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    // Follows the order of bind. Any field added to bind needs a matching line here, or the
    // fragment keeps that view after unbind.
    target.cardFrontIv = null;
    target.content_ll = null;
    target.idCardNameTv = null;
    target.idCardIv = null;
    target.idCardPicTv = null;
    target.isRecognitionTv = null;
    target.picIsRecignitionLl = null;
    target.picRecignitionIv = null;
    target.idCardLL = null;
    target.idCradFrontRl = null;
    target.idCardReverseIv = null;
    target.idBackRl = null;
    target.idCardBackIv = null;
    target.ivHand = null;
    target.driverRecignitionIv = null;
    target.driverRecignitionTv = null;
    target.driverRecignitionLl = null;
    target.driverRl = null;
    target.driverIv = null;
    target.driverNameEt = null;
    target.driverNumEt = null;
    target.firstDaysTv = null;
    target.validityTv = null;
    target.driverBgIv = null;
    target.driverInfoLL = null;
    target.nextTv = null;
    target.isUserNameLl = null;
    target.cardNumNotLl = null;
    target.driverNotLl = null;
    target.cardTimeLL = null;
    target.validityLl = null;
    target.driverNotLL = null;
    target.firstDaysLl = null;
    target.llAgainHand = null;
    target.validTimeLl = null;
    target.againUploadLl = null;
    target.againUploadBackLl = null;
    target.againUploadDriverLl = null;
    target.ivHandIdentity = null;
    target.llHandIdentity = null;
    target.ivUploadCertificate = null;
    target.llCertificate = null;
    target.llJianDuKa = null;
    target.ivCertificate = null;
    target.ivJianDuKa = null;
    target.llCertEffectiveDate = null;
    target.tvCertEffectiveDate = null;
    target.edtCertNo = null;
    target.llJianDuKaEffectiveDate = null;
    target.tvJianDuKaEffectiveDate = null;
    target.edtJianDuKaNo = null;
    target.ivUploadJianDuKa = null;
    target.llReUploadCertificate = null;
    target.llReUploadJianDuKa = null;
    target.rlCertificatePlaceHolder = null;
    target.rlJianDuKaPlaceHolder = null;
    target.llJianDuKaContent = null;
    target.llCertContent = null;
  }
}

/*
 * Gives the main screen typed access to its widgets by inflating the activity_main layout and
 * looking up 24 views by id. Both inflate overloads funnel into bind, which resolves every view
 * before anything is constructed. The order of steps is: inflate builds the view tree, optionally
 * attaches it to a parent, then hands the root to bind. bind then calls the private constructor
 * only when all lookups succeed. The fields are final and set once, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.mellatix.auisytester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.auisytester.R;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view that exists in the tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the inflated tree, cast to ScrollView in bind. It is separate from logScrollView,
   * which is a nested child found by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final Button btnClearLog;

  @NonNull
  public final Button btnGenerateQr;

  @NonNull
  public final Button btnTestConnection;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etStatusInvoiceId;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout layoutQrResult;

  @NonNull
  public final LinearLayout layoutStatusDetails;

  @NonNull
  public final LinearLayout layoutStatusResult;

  @NonNull
  public final LinearLayout logContainer;

  /**
   * A second, inner ScrollView distinct from the root; it is located by id like the other
   * children.
   */
  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final ToggleButton toggleAutoPoll;

  @NonNull
  public final TextView tvBankRrn;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvPayerName;

  @NonNull
  public final TextView tvPayerVpa;

  @NonNull
  public final TextView tvQrInvoiceId;

  @NonNull
  public final TextView tvQrStatus;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvTxnDate;

  @NonNull
  public final TextView tvUpiUrl;

  /**
   * Private so that no caller can pass null views. bind reaches this constructor only after every
   * lookup returned non-null, which is why all fields can be marked NonNull.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button btnCheckStatus,
      @NonNull Button btnClearLog, @NonNull Button btnGenerateQr, @NonNull Button btnTestConnection,
      @NonNull EditText etAmount, @NonNull EditText etIp, @NonNull EditText etPort,
      @NonNull EditText etStatusInvoiceId, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout layoutQrResult, @NonNull LinearLayout layoutStatusDetails,
      @NonNull LinearLayout layoutStatusResult, @NonNull LinearLayout logContainer,
      @NonNull ScrollView logScrollView, @NonNull ToggleButton toggleAutoPoll,
      @NonNull TextView tvBankRrn, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvPayerName, @NonNull TextView tvPayerVpa, @NonNull TextView tvQrInvoiceId,
      @NonNull TextView tvQrStatus, @NonNull TextView tvStatusBadge, @NonNull TextView tvTxnDate,
      @NonNull TextView tvUpiUrl) {
    this.rootView = rootView;
    this.btnCheckStatus = btnCheckStatus;
    this.btnClearLog = btnClearLog;
    this.btnGenerateQr = btnGenerateQr;
    this.btnTestConnection = btnTestConnection;
    this.etAmount = etAmount;
    this.etIp = etIp;
    this.etPort = etPort;
    this.etStatusInvoiceId = etStatusInvoiceId;
    this.ivQrCode = ivQrCode;
    this.layoutQrResult = layoutQrResult;
    this.layoutStatusDetails = layoutStatusDetails;
    this.layoutStatusResult = layoutStatusResult;
    this.logContainer = logContainer;
    this.logScrollView = logScrollView;
    this.toggleAutoPoll = toggleAutoPoll;
    this.tvBankRrn = tvBankRrn;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvPayerName = tvPayerName;
    this.tvPayerVpa = tvPayerVpa;
    this.tvQrInvoiceId = tvQrInvoiceId;
    this.tvQrStatus = tvQrStatus;
    this.tvStatusBadge = tvStatusBadge;
    this.tvTxnDate = tvTxnDate;
    this.tvUpiUrl = tvUpiUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object on every call; it is the view to display, since all bound fields
    // live beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built detached and left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so that the call returns
    // the layout's own root rather than the parent. The parent is still passed along so the root's
    // layout parameters fit that parent type.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise calling addView on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so the root may already belong to the parent when
    // the lookups run.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends the lookup and is reported by id.
    int id;
    // A labeled block used as a forward jump: any break skips the return and lands on the error
    // path, with id still holding the id of the lookup that failed.
    missingId: {
      // Lookup order decides which view is reported. For example, if etIp and tvUpiUrl were both
      // absent, etIp is checked first, so its id is the one named in the exception.
      id = R.id.btnCheckStatus;
      // The search runs beneath rootView, and the result is typed by the local variable it is
      // assigned to.
      Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btnClearLog;
      Button btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = R.id.btnGenerateQr;
      Button btnGenerateQr = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateQr == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      Button btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etIp;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.etStatusInvoiceId;
      EditText etStatusInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (etStatusInvoiceId == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layoutQrResult;
      LinearLayout layoutQrResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrResult == null) {
        break missingId;
      }

      id = R.id.layoutStatusDetails;
      LinearLayout layoutStatusDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusDetails == null) {
        break missingId;
      }

      id = R.id.layoutStatusResult;
      LinearLayout layoutStatusResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusResult == null) {
        break missingId;
      }

      id = R.id.logContainer;
      LinearLayout logContainer = ViewBindings.findChildViewById(rootView, id);
      if (logContainer == null) {
        break missingId;
      }

      id = R.id.logScrollView;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = R.id.toggleAutoPoll;
      ToggleButton toggleAutoPoll = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoPoll == null) {
        break missingId;
      }

      id = R.id.tvBankRrn;
      TextView tvBankRrn = ViewBindings.findChildViewById(rootView, id);
      if (tvBankRrn == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvPayerName;
      TextView tvPayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerName == null) {
        break missingId;
      }

      id = R.id.tvPayerVpa;
      TextView tvPayerVpa = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerVpa == null) {
        break missingId;
      }

      id = R.id.tvQrInvoiceId;
      TextView tvQrInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvQrInvoiceId == null) {
        break missingId;
      }

      id = R.id.tvQrStatus;
      TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvTxnDate;
      TextView tvTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnDate == null) {
        break missingId;
      }

      id = R.id.tvUpiUrl;
      TextView tvUpiUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiUrl == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other root type makes this
      // line throw ClassCastException instead of the missing-view exception.
      return new ActivityMainBinding((ScrollView) rootView, btnCheckStatus, btnClearLog,
          btnGenerateQr, btnTestConnection, etAmount, etIp, etPort, etStatusInvoiceId, ivQrCode,
          layoutQrResult, layoutStatusDetails, layoutStatusResult, logContainer, logScrollView,
          toggleAutoPoll, tvBankRrn, tvConnectionStatus, tvPayerName, tvPayerVpa, tvQrInvoiceId,
          tvQrStatus, tvStatusBadge, tvTxnDate, tvUpiUrl);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its resource
    // name, for example one ending in id/etPort when etPort is absent, so the message points to
    // the layout entry and not to a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object; a missing
    // view fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Runs a biometric two-factor authentication screen. onCreate reads the 2FA type, sp key and bank
 * IIN from the launch intent, fills the labels and terms from the stored settings, and lists
 * capture devices whose clicks arrive in onItemClicked. Once the click checks pass, a face device
 * goes through launchFaceCapture and onFaceScanResult. Any other device first returns its RD
 * service and device info to onFingerDeviceResult, which then requests a PID capture that comes
 * back in onPidDataResult. Both paths end in sendTwoFaRequest, which posts the capture through
 * Volley; onTwoFaResponse or onTwoFaError then shows a dialog whose OK button closes the screen.
 * The requestInProgress flag blocks further device clicks while a post is outstanding, and the
 * Launcher companion builds the intents that onCreate reads.
 */
package com.lordafen.aepssdk.ui.authenticate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aeps.AepsStyler;
import app.aeps.ConfigStore;
import app.aeps.RdServiceConstants;

import app.aeps2.AepsApplication;

import capture.CaptureParser;
import capture.PidOptions;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lordafen.aepssdk.data.AepsDeviceList;
import com.lordafen.aepssdk.data.CaptureResponse;
import com.lordafen.aepssdk.data.DeviceInfo;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.data.SettingResponse;
import com.lordafen.aepssdk.data.UiFlow;
import com.lordafen.aepssdk.ui.action.ActionActivity;
import com.lordafen.aepssdk.ui.action.ActionDialogFragment;
import com.lordafen.aepssdk.ui.main.MainActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.aepssdk.util.config.SslPinningConfiguration;
import com.google.android.material.snackbar.Snackbar;

import dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import com.lordafen.aepssdk.R;

/**
 * Receives device-list clicks as the adapter's listener. Most handlers are static methods that
 * take the activity as their first argument and are wired into lambdas and listeners below, so
 * they reach its state through that parameter rather than through this.
 */
public final class AuthenticateActivity extends AppCompatActivity implements DeviceListAdapter.OnDeviceItemClickListener {
    /**
     * Static entry point for callers: Companion.startAuthenticate or
     * Companion.startAuthenticateForResult puts the four extras that onCreate reads.
     */
    public static final Launcher Companion = new Launcher();
    /**
     * True only when the terms text chosen for the current 2FA type is non-empty. In that case
     * onItemClicked refuses to capture until the terms checkbox is ticked; otherwise the checkbox
     * is hidden.
     */
    public boolean termsRequired;
    /**
     * Taken from the sp-key-selection extra. When true, the WAP/WAPY radio group stays visible and
     * a device click with an empty spKey is rejected.
     */
    public boolean showRadioGroup;
    /**
     * One of "DAILY", "TXN" or "EKYC" in the handled cases. It picks the labels and terms in
     * onCreate, the request XML sent to the capture app, the dialog shown after the server reply,
     * and whether the screen ends with a result or a plain finish.
     */
    public String type2fa;
    /**
     * Loaded in onCreate. Supplies the provider, retailer details, location, SSL domain and UI
     * flow used when building and finishing the 2FA request.
     */
    public AepsConfiguration aepsConfiguration;
    /**
     * Set true in sendTwoFaRequest just before the request is queued. It is cleared by
     * onTwoFaError or by the OK button of the success dialog, so it stays true until the user
     * acknowledges the reply.
     */
    public boolean requestInProgress;
    public RequestQueue requestQueue;
    public ConstraintLayout rootLayout;
    /**
     * Sent as sp_key in the request URL. It comes from the launch extra and is replaced with "WAP"
     * or "WAPY" when a radio button is checked.
     */
    public String spKey;
    /**
     * Bank IIN from the launch intent, appended unchanged as the bankiin query parameter.
     */
    public String bankiin;
    /**
     * "FINGER" or "FACE", set by the matching launch method before capture starts.
     * sendTwoFaRequest copies it into the request body, so it must be set before a result arrives.
     */
    public String captureType;
    /**
     * Three launchers route results to three handlers: face capture goes to onFaceScanResult, the
     * fingerprint device-info call to onFingerDeviceResult, and the fingerprint PID capture to
     * onPidDataResult.
     */
    @SuppressLint("SetTextI18n")
    public ActivityResultLauncher<Intent> faceCaptureLauncher;
    public ActivityResultLauncher<Intent> fingerCaptureLauncher;
    public ActivityResultLauncher<Intent> twoFaLauncher;
    public CheckBox checkbox;
    /**
     * Parsed device info stored by onFingerDeviceResult after the RD service and device-info
     * checks pass.
     */
    public DeviceInfo deviceInfo;
    /**
     * Device last clicked in the list. It is stored before onItemClicked's checks run, and its RD
     * package name and request XML fields drive every later capture and store redirect.
     */
    public AepsDeviceList selectedDevice;

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED. Registering in the constructor meets that rule and keeps the callbacks attached
     * across recreation.
     */
    public AuthenticateActivity() {
        this.faceCaptureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> AuthenticateActivity.onFaceScanResult(this, result)
        );
        
        this.fingerCaptureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> AuthenticateActivity.onFingerDeviceResult(this, result)
        );
        
        this.twoFaLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> AuthenticateActivity.onPidDataResult(this, result)
        );
    }

    /**
     * Handles the fingerprint PID capture started by onFingerDeviceResult. Any result code other
     * than RESULT_OK is ignored silently, so no message appears when the capture app is backed out
     * of.
     */
    public static final void onPidDataResult(AuthenticateActivity activity, ActivityResult result) {
        String pidData = null;
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if(data!=null) {
                pidData = data.getStringExtra("PID_DATA");
            }
            // The PID_DATA XML is parsed into a CaptureResponse. A null parse result gives the
            // generic "Retry! Capture Failed" snackbar in the else branch below.
            CaptureParser captureParser = new CaptureParser();
            CaptureResponse captureResponse = captureParser.parseCaptureResponse(pidData);
            if(captureResponse!=null){
                String sessionKey = captureResponse.getSessionKey();
                String hmac = captureResponse.getHmac();
                String piddata = captureResponse.getPiddata();
                // All three parts, session key, HMAC and PID data, must be non-blank by
                // isValidString before anything is sent. If any one is blank, the parser's errInfo
                // text is shown instead.
                boolean isValid =  (sessionKey != null && activity.isValidString(sessionKey))&& (hmac != null && activity.isValidString(hmac))&& (piddata != null && activity.isValidString(piddata));
                if(isValid){
                    // The raw form extracted from the full PID XML, not the parsed fields, becomes
                    // the "raw" value in the 2FA request body.
                    String extractedRaw = CaptureParser.extractRaw(pidData);
                    captureResponse.raw = extractedRaw;
                    Intrinsics.checkNotNullExpressionValue(extractedRaw, "raw");
                    activity.sendTwoFaRequest(extractedRaw);
                }else{
                    ConstraintLayout constraintLayout = activity.rootLayout;
                    if (constraintLayout == null) {
                        // This Kotlin runtime helper throws UninitializedPropertyAccessException
                        // naming the field. The null assignment after it therefore never executes,
                        // and Snackbar.make is never reached with a null view. The same pattern
                        // recurs throughout the file.
                        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                        constraintLayout = null;
                    }
                    String errInfo = captureResponse.errInfo;
                    Snackbar snackbar =Snackbar.make(constraintLayout, errInfo, Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                    snackbar.show();
                }
            }else{
                ConstraintLayout constraintLayout = activity.rootLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    constraintLayout = null;
                }
                Snackbar snackbar = Snackbar.make(constraintLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();
            }


        }
    }

    public static final void onFaceScanResult(AuthenticateActivity activity, ActivityResult result) {
        // Handles the face capture started by launchFaceCapture. The reply travels as a single
        // string extra named "response".
        Log.d("ScanFaceDataActivity = ", String.valueOf(result.getData()));
        Intent intent = result.getData();
        String response = intent != null ? intent.getStringExtra("response") : null;
        // A cancelled capture, a missing response and a response without a zero error code all
        // produce the same "Retry! Capture Failed" snackbar.
        if (result.getResultCode() != RESULT_OK) {
            ConstraintLayout constraintLayout = activity.rootLayout;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                constraintLayout = null;
            }
            Snackbar snackbar = Snackbar.make(constraintLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
            snackbar.show();
            return;
        }
        if (response == null || Intrinsics.areEqual(response, "")) {
            ConstraintLayout constraintLayout = activity.rootLayout;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                constraintLayout = null;
            }
            Snackbar snackbar = Snackbar.make(constraintLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
            snackbar.show();
            return;
        }
        try {
            // Success is detected by a plain substring match for errCode="0" in the response. When
            // it matches, the whole response string is forwarded as the raw capture, without
            // parsing.
            if (StringsKt.contains(response, "errCode=\"0\"", false)) {
                activity.sendTwoFaRequest(response);
                return;
            }
            ConstraintLayout constraintLayout = activity.rootLayout;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                constraintLayout = null;
            }
            Snackbar snackbar = Snackbar.make(constraintLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
            snackbar.show();
        } catch (Exception unused) {
            ConstraintLayout constraintLayout2 = activity.rootLayout;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                constraintLayout2 = null;
            }
            Snackbar snackbar2 = Snackbar.make(constraintLayout2, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar2, "make(...)");
            snackbar2.show();
        }
    }

    /**
     * Volley success callback. It reads statuscode, txnid2fa and status from the server JSON. A
     * missing key makes getString throw JSONException, which the outer catch rethrows unchanged
     * through rethrowUnchecked.
     */
    public static final void onTwoFaResponse(AuthenticateActivity activity, LoadingDialog loadingDialog, JSONObject response) {
        try {
            String statusCode = response.getString("statuscode");
            // The message is "Proceed with customer's fingerprint" only when statuscode equals
            // "SUCCESS"; any other code gives "OK". It is used only by the TXN dialog.
            String statusMessage = !Intrinsics.areEqual(statusCode, "SUCCESS") ? "OK" : "Proceed with customer's fingerprint";
            String txnid2fa = response.getString("txnid2fa");
            String type2fa = activity.type2fa;
            ActionDialogFragment actionDialogFragment = null;
            if (type2fa == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type2fa");
                type2fa = null;
            }
            // TXN uses the five-argument dialog factory, which carries the message above. DAILY
            // and EKYC show only the server's status text.
            if (Intrinsics.areEqual(type2fa, "TXN")) {
                String status = response.getString("status");
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                actionDialogFragment = ActionDialogFragment.Companion.newInstance(status, false, "", "", statusMessage);
            } else {
                String status = response.getString("status");
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                actionDialogFragment = ActionDialogFragment.Companion.newInstance(status);
            }
            final ActionDialogFragment modalDialog = actionDialogFragment;
            // Closing actions wait for the user's OK rather than running on receipt, so
            // requestInProgress and the loading dialog remain in place while the reply dialog is
            // showing.
            modalDialog.setOnDialogOkButtonListener(new ActionDialogFragment.DialogOkButtonListener() {
                @SuppressLint({"SimpleDateFormat"})
                @Override
                public void onOkButtonClicked() {
                    try {
                        activity.requestInProgress = false;
                        loadingDialog.dismiss();
                        String type = activity.type2fa;
                        if (type == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("type2fa");
                            type = null;
                        }
                        // Only a successful DAILY 2FA records a date. A failed DAILY reply falls
                        // through to the plain finish() at the end.
                        if (Intrinsics.areEqual(type, "DAILY") && Intrinsics.areEqual(response.getString("statuscode"), "SUCCESS")) {
                            // Key = "LAST_2FA_AT" + provider + retailer Aadhaar number, value =
                            // today in dd/MM/yyyy. For example, a success on 5 March is stored as
                            // "05/03/…" with the year appended, under that retailer's key.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            Date currentDate = new Date();
                            String formattedDate = dateFormat.format(currentDate);
                            ConfigStore configStore = ConfigStore.Companion.getInstance();
                            StringBuilder sb = new StringBuilder();
                            AepsConfiguration aepsConfiguration = activity.aepsConfiguration;
                            if (aepsConfiguration == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("aepsConfiguration");
                                aepsConfiguration = null;
                            }
                            sb.append("LAST_2FA_AT").append(aepsConfiguration.getProvider());
                            RetailerDetail retailerDetail = aepsConfiguration.getRetailerDetail();
                            configStore.put(sb.append(retailerDetail != null ? retailerDetail.getAadharNumber() : null).toString(), formattedDate);
                            // The UI flow setting picks the next screen. Flow version two opens
                            // ActionActivity and returns immediately; any other flow starts
                            // MainActivity, then the DAILY type reaches finish() below.
                            if (aepsConfiguration.getUiFlow() == UiFlow.FLOW_VERSION_TWO) {
                                ActionActivity.Companion.start(activity, "");
                                activity.finish();
                                return;
                            }
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        }
                        // A TXN result goes back to the caller with the server status code and 2FA
                        // transaction id, then the screen closes. DAILY and EKYC close without
                        // setting a result.
                        if (Intrinsics.areEqual(type, "TXN")) {
                            activity.finishWithResult(statusCode, txnid2fa);
                            return;
                        }
                        activity.finish();
                    } catch (Throwable th) {
                        // JSONException from the getString call inside the listener is rethrown as
                        // is, so it escapes the click handler.
                        throw rethrowUnchecked(th);
                    }
                }
            });
            modalDialog.show(activity.getSupportFragmentManager(), "displayMessageDialog");
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Volley failure callback. It clears the in-progress flag and dismisses the loading dialog at
     * once, unlike the success path, which waits for the user's OK.
     */
    public static final void onTwoFaError(AuthenticateActivity activity, LoadingDialog loadingDialog, VolleyError error) {
        activity.requestInProgress = false;
        loadingDialog.dismiss();
        // String.valueOf keeps the dialog text non-null. An error without a message displays the
        // text "null".
        String message = String.valueOf(error.getMessage());
        ActionDialogFragment modalDialog = ActionDialogFragment.Companion.newInstance(message);
        // The error dialog's OK only finishes the activity, so no TXN status or transaction id is
        // sent back on this path.
        modalDialog.setOnDialogOkButtonListener(new ErrorOkButtonListener(activity));
        modalDialog.show(activity.getSupportFragmentManager(), "displayMessageDialog");
    }

    /**
     * Close icon handler. For TXN the caller still receives RESULT_OK, with status "CANCELLED" and
     * an empty transaction id; the other types just finish.
     */
    public static final void onCloseClicked(AuthenticateActivity activity, View view) {
        String type2fa = activity.type2fa;
        if (type2fa == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type2fa");
            type2fa = null;
        }
        if (Intrinsics.areEqual(type2fa, "TXN")) {
            activity.finishWithResult("CANCELLED", "");
        } else {
            activity.finish();
        }
    }

    /**
     * Handles the RD service device-info call from launchFingerCapture. The checks run in order,
     * and the first failure shows its own snackbar and stops, so the PID capture is launched only
     * when every check passes.
     */
    public static final void onFingerDeviceResult(AuthenticateActivity activity, ActivityResult result) {
        String pidOptionsXml = "";
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            // The DNC and DNR extras only need to be present; their values are never read. Their
            // presence alone means not connected or not registered.
            String deviceNotConnected = data != null ? data.getStringExtra("DNC") : null;
            String deviceNotRegistered = data != null ? data.getStringExtra("DNR") : null;
            String deviceInfoXml = data != null ? data.getStringExtra("DEVICE_INFO") : null;
            String rdServiceInfo = data != null ? data.getStringExtra("RD_SERVICE_INFO") : null;
            ConstraintLayout constraintLayout = null;
            if (deviceNotConnected != null) {
                ConstraintLayout constraintLayout2 = activity.rootLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                } else {
                    constraintLayout = constraintLayout2;
                }
                Snackbar snackbar = Snackbar.make(constraintLayout, "Device not connected", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();
                return;
            }
            if (deviceNotRegistered != null) {
                ConstraintLayout constraintLayout3 = activity.rootLayout;
                if (constraintLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                } else {
                    constraintLayout = constraintLayout3;
                }
                Snackbar snackbar2 = Snackbar.make(constraintLayout, "Device not registered", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar2, "make(...)");
                snackbar2.show();
                return;
            }
            // RD service info must be non-empty and also parse to a non-null result. A null parse
            // is reported as a connection problem, not as a format error.
            if (rdServiceInfo == null || rdServiceInfo.length() == 0) {
                ConstraintLayout constraintLayout4 = activity.rootLayout;
                if (constraintLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                } else {
                    constraintLayout = constraintLayout4;
                }
                Snackbar snackbar3 = Snackbar.make(constraintLayout, "RD Info empty", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar3, "make(...)");
                snackbar3.show();
                return;
            }
            if (new CaptureParser().parseRdServiceInfo(rdServiceInfo) == null) {
                ConstraintLayout constraintLayout5 = activity.rootLayout;
                if (constraintLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                } else {
                    constraintLayout = constraintLayout5;
                }
                Snackbar snackbar4 = Snackbar.make(constraintLayout, "Device not connected! Please confirm", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar4, "make(...)");
                snackbar4.show();
                return;
            }
            // Device info must be non-blank after trimming, using the same isValidString rule
            // applied to the PID parts.
            if (!(deviceInfoXml != null && activity.isValidString(deviceInfoXml))) {
                ConstraintLayout constraintLayout6 = activity.rootLayout;
                if (constraintLayout6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                } else {
                    constraintLayout = constraintLayout6;
                }
                Snackbar snackbar5 = Snackbar.make(constraintLayout, "Device info not found", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar5, "make(...)");
                snackbar5.show();
                return;
            }
            // By this point selectedDevice must already be set by onItemClicked; otherwise the
            // switch below throws while reading its request XML.
            activity.deviceInfo = new CaptureParser().parseDeviceInfo(deviceInfoXml);
            PidOptions pidOptions = new PidOptions();
            pidOptions.fCount = "1";
            pidOptions.fType = "0";
            pidOptions.iCount = "0";
            pidOptions.format = "1";
            pidOptions.timeout = "15000";
            pidOptions.otp = "";
            pidOptions.env = "P";
            String type2fa = activity.type2fa;
            if (type2fa == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type2fa");
                type2fa = null;
            }
            // A type2fa matching none of the three leaves the options empty.
            switch (type2fa) {
                case "DAILY":
                    AepsDeviceList aepsDeviceList = activity.selectedDevice;
                    if (aepsDeviceList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                        aepsDeviceList = null;
                    }
                    pidOptionsXml = String.valueOf(aepsDeviceList.getRequest2fa());
                    break;
                case "TXN":
                    AepsDeviceList aepsDeviceList2 = activity.selectedDevice;
                    if (aepsDeviceList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                        aepsDeviceList2 = null;
                    }
                    pidOptionsXml = String.valueOf(aepsDeviceList2.getRequest2fa());
                    break;
                case "EKYC":
                    AepsDeviceList aepsDeviceList3 = activity.selectedDevice;
                    if (aepsDeviceList3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                        aepsDeviceList3 = null;
                    }
                    pidOptionsXml = String.valueOf(aepsDeviceList3.getRequestekyc());
                    break;
            }
            // An empty options string, which is the result of an unmatched type2fa, means no
            // capture is started and no message is shown. A non-empty one goes to the fingerprint
            // capture action, and its result arrives in onPidDataResult.
            if (pidOptionsXml.length() > 0) {
                String fpCaptureAction = RdServiceConstants.INSTANCE.getFpCaptureAction();
                Intent intent = new Intent();
                intent.setAction(fpCaptureAction);
                intent.putExtra(RdServiceConstants.PID_OPTIONS_KEY, pidOptionsXml);
                activity.twoFaLauncher.launch(intent);
            }
        }
    }

    /**
     * Returns true when the package manager finds the package. A NameNotFoundException means
     * false; other exceptions propagate.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Builds and queues the 2FA POST for a raw capture from either the face or the fingerprint
     * path. It shows a loading dialog that stays up until one of the two Volley callbacks handles
     * it.
     */
    public final void sendTwoFaRequest(String rawResponse) {

        try {
            // A null provider, or one not listed in the switch, leaves the type parameter as an
            // empty string. Each listed enum value maps to its lowercase name.
            String providerType = "";
            AepsConfiguration aepsConfiguration = this.aepsConfiguration;
            if (aepsConfiguration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aepsConfiguration");
                aepsConfiguration = null;
            }
            Provider provider = aepsConfiguration.getProvider();
            if (provider != null) {
                switch (provider) {
                    case LORDAFEN:
                        providerType = "lordafen";
                        break;
                    case EKO:
                        providerType = "eko";
                        break;
                    case INSTANTPAY:
                        providerType = "instantpay";
                        break;
                    case PAYSPRINT:
                        providerType = "paysprint";
                        break;
                    case PAYTM:
                        providerType = "paytm";
                        break;
                    case YESBANK:
                        providerType = "yesbank";
                        break;
                    case FINGPAY:
                        providerType = "fingpay";
                        break;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            SslPinningConfiguration sslPinningConfiguration = aepsConfiguration.getSslPinningConfiguration();
            String twoFaRequestUrl = sb.append(sslPinningConfiguration != null ? sslPinningConfiguration.getDomain() : null).append("/ws/mobile/v5/aeps2fa?format=json&type=").append(providerType).append("&sp_key=").append(this.spKey).append("&2fatype=").append(this.type2fa).append("&bankiin=").append(this.bankiin).toString();
            // One request queue serves every 2FA request of this screen.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            // Body shape: {"apiToken": …, "request": {"latitude", "longitude", "raw",
            // "captureType"}}. Latitude and longitude are sent as strings, and captureType must
            // already be "FACE" or "FINGER".
            JSONObject jsonObject = new JSONObject();
            RetailerDetail retailerDetail = aepsConfiguration.getRetailerDetail();
            jsonObject.put("apiToken", retailerDetail != null ? retailerDetail.getApiToken() : null);
            JSONObject requestObject = new JSONObject();
            requestObject.put("latitude", String.valueOf(aepsConfiguration.getLat()));
            requestObject.put("longitude", String.valueOf(aepsConfiguration.getLng()));
            requestObject.put("raw", rawResponse);
            String captureType = this.captureType;
            if (captureType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("captureType");
                captureType = null;
            }
            requestObject.put("captureType", captureType);
            jsonObject.put("request", requestObject);
            // The flag is set before queueing, so a device click during the network call is
            // refused by onItemClicked.
            this.requestInProgress = true;
            LoadingDialog loadingDialog = LoadingDialog.FACTORY.create(getString(R.string.loadingMessage));
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            // The settings supply the 2FA timeout in seconds, which is why it is multiplied by
            // 1000 below.
            SettingResponse settingResponse = AepsApplication.Companion.getInstance().loadSettingResponse();
            // Both callbacks receive the same loading dialog so either one can dismiss it.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, twoFaRequestUrl, jsonObject,
                    response -> AuthenticateActivity.onTwoFaResponse(this, loadingDialog, response),
                    volleyError -> AuthenticateActivity.onTwoFaError(this, loadingDialog, volleyError));
            // Timeout in milliseconds, one retry, backoff multiplier 1.0. With a setting of 30,
            // the first attempt waits 30000 ms, and Volley's backoff adds timeout × multiplier, so
            // the retry waits 60000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(settingResponse.getAeps2faapitimeout() * 1000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * First step of the fingerprint path. It asks the RD service for device and service info, and
     * onFingerDeviceResult starts the actual capture only after validating that reply.
     */
    public final void launchFingerCapture() {
        this.captureType = "FINGER";
        Intent intent = new Intent();
        intent.setAction(RdServiceConstants.INSTANCE.getFpInfoAction());
        this.fingerCaptureLauncher.launch(intent);
    }

    /**
     * Returns false after sending the user to the store listing for the selected device's RD
     * package when that package is absent. The caller then skips the capture, and the user has to
     * click the device again after installing.
     */
    public final boolean ensureRdServiceInstalled() {
        AepsDeviceList aepsDeviceList = this.selectedDevice;
        if (aepsDeviceList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
            aepsDeviceList = null;
        }
        if (!isPackageInstalled(this, String.valueOf(aepsDeviceList.getRdservicepackage()))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder sb = new StringBuilder().append("market://details?id=");
            intent.setData(Uri.parse(sb.append(aepsDeviceList.getRdservicepackage()).toString()));
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Both extras are always set, and the result code is always RESULT_OK even for a cancel. The
     * caller must read the status extra to tell success, failure and "CANCELLED" apart.
     */
    public final void finishWithResult(String status, String txnId) {
        Intent resultIntent = new Intent();
        RdServiceConstants.IntentExtraKeys extraKeys = RdServiceConstants.IntentExtraKeys.INSTANCE;
        resultIntent.putExtra(extraKeys.getTxnAuthSuccessKey(), status);
        resultIntent.putExtra(extraKeys.getTxnId2faKey(), txnId);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Starts face capture directly, with no separate device-info step, passing the type's request
     * XML under the extra name "request". The fingerprint path uses
     * RdServiceConstants.PID_OPTIONS_KEY instead.
     */
    @SuppressLint("SetTextI18n")
    public final void launchFaceCapture() {
        this.captureType = "FACE";
        String type2fa = this.type2fa;
        AepsDeviceList aepsDeviceList = null;
        if (type2fa == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type2fa");
            type2fa = null;
        }
        // An unmatched type2fa leaves the request empty, yet the capture is still launched, unlike
        // the fingerprint path, which skips an empty request.
        String pidOptionsXml = "";
        switch (type2fa) {
            case "DAILY":
                AepsDeviceList aepsDeviceList2 = this.selectedDevice;
                if (aepsDeviceList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                    aepsDeviceList2 = null;
                }
                pidOptionsXml = String.valueOf(aepsDeviceList2.getRequest2fa());
                break;
            case "TXN":
                AepsDeviceList aepsDeviceList3 = this.selectedDevice;
                if (aepsDeviceList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                    aepsDeviceList3 = null;
                }
                pidOptionsXml = String.valueOf(aepsDeviceList3.getRequest2fa());
                break;
            case "EKYC":
                AepsDeviceList aepsDeviceList4 = this.selectedDevice;
                if (aepsDeviceList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                    aepsDeviceList4 = null;
                }
                pidOptionsXml = String.valueOf(aepsDeviceList4.getRequestekyc());
                break;
        }
        try {
            String scanFaceAction = RdServiceConstants.INSTANCE.getFaceCaptureAction();
            Intent intent = new Intent();
            intent.setAction(scanFaceAction);
            intent.putExtra("request", pidOptionsXml);
            this.faceCaptureLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder sb = new StringBuilder().append("market://details?id=");
            AepsDeviceList aepsDeviceList5 = this.selectedDevice;
            if (aepsDeviceList5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
            } else {
                aepsDeviceList = aepsDeviceList5;
            }
            intent.setData(Uri.parse(sb.append(aepsDeviceList.getRdservicepackage()).toString()));
            startActivity(intent);
        }
    }

    /**
     * Entry point for every capture. Checks run in order: an outstanding 2FA request, a required
     * sp key selection, then required terms. Each check's failure shows a snackbar and starts
     * nothing.
     */
    @Override
    public void onItemClicked(AepsDeviceList device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // The clicked device is stored even when a check below rejects the click, so the field
        // always holds the most recent click.
        this.selectedDevice = device;
        try {
            if (this.requestInProgress) {
                ConstraintLayout constraintLayout = this.rootLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    constraintLayout = null;
                }
                Snackbar snackbar = Snackbar.make(constraintLayout, "Please wait till first 2fa request finish", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();
            } else if (this.showRadioGroup && this.spKey.length() == 0) {
                ConstraintLayout constraintLayout2 = this.rootLayout;
                if (constraintLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    constraintLayout2 = null;
                }
                Snackbar snackbar2 = Snackbar.make(constraintLayout2, "Please select type AEPS | Aadhar Pay", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar2, "make(...)");
                snackbar2.show();
            } else {
                CheckBox checkBox = this.checkbox;
                if (checkBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkbox");
                    checkBox = null;
                }
                // An unticked checkbox blocks the capture only when terms text exists for this
                // type.
                if (!checkBox.isChecked() && this.termsRequired) {
                    ConstraintLayout constraintLayout3 = this.rootLayout;
                    if (constraintLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                        constraintLayout3 = null;
                    }
                    Snackbar snackbar3 = Snackbar.make(constraintLayout3, "Please check terms", Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(snackbar3, "make(...)");
                    snackbar3.show();
                } else {
                    AepsDeviceList aepsDeviceList = this.selectedDevice;
                    if (aepsDeviceList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                        aepsDeviceList = null;
                    }
                    // The device's RD package name decides the path. The face RD package named
                    // here uses face capture; any other package must be installed before
                    // fingerprint capture starts.
                    if (Intrinsics.areEqual(aepsDeviceList.getRdservicepackage(), "in.gov.uidai.facerd")) {
                        launchFaceCapture();
                    } else if (ensureRdServiceInstalled()) {
                        launchFingerCapture();
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            ConstraintLayout constraintLayout4 = this.rootLayout;
            if (constraintLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                constraintLayout4 = null;
            }
            Snackbar snackbar4 = Snackbar.make(constraintLayout4, String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar4, "make(...)");
            snackbar4.show();
            // ActivityNotFoundException from launching the fingerprint action is shown as a
            // snackbar, then the install check runs again. If the package is missing, that check
            // sends the user to the store.
            ensureRdServiceInstalled();
        }
    }

    /**
     * True when the string is non-null and still has characters after trimming. The trim cuts any
     * character with code 32 (space) or below from both ends.
     */
    public final boolean isValidString(String str) {
        CharSequence charSequence;
        if (str != null) {
            // Two-pointer trim. First start moves right past leading blanks, then end moves left
            // past trailing ones. Example: "  ab " ends with start = 2 and end = 3, giving "ab",
            // so true; "   " pushes start to 3, past end = 2, giving an empty string, so false.
            int end = str.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Before the first non-blank character is found, the start index is tested; after
                // that, only the end index is tested.
                boolean isWhitespace = Intrinsics.compare(str.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end--;
                }
            }
            // end + 1 is exclusive, so an all-blank input yields subSequence(length, length),
            // which is the empty string.
            CharSequence subSequence = str.subSequence(start, end + 1);
            Intrinsics.checkNotNullExpressionValue(subSequence, "subSequence(...)");
            charSequence = subSequence.toString();
        } else {
            charSequence = null;
        }
        return charSequence != null && charSequence.toString().length() != 0;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws edge-to-edge. The insets listener below then pads the content view by the
        // system-bar sizes so the content does not sit under the status or navigation bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        // After this line the three fields are non-null, and a missing type matches no case in the
        // switches.
        this.spKey =String.valueOf(getIntent().getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAuthSpKey()));
        this.type2fa = String.valueOf(getIntent().getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.get2faTypeKey()));
        this.bankiin = String.valueOf(getIntent().getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAuthBankIinKey()));
        SettingResponse settingResponse = AepsApplication.Companion.getInstance().loadSettingResponse();
        // Defaults to false, which hides the radio group and skips the sp key check when the extra
        // is absent.
        this.showRadioGroup = getIntent().getBooleanExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getSpKeySelectionKey(), false);
        setContentView(R.layout.activity_authenticate);
        View contentView = findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");

        ViewCompat.setOnApplyWindowInsetsListener(contentView, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(windowInsetsCompat, "insets");

                Insets systemBars = windowInsetsCompat.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
                view.setPadding(
                        systemBars.left,
                        systemBars.top,
                        systemBars.right,
                        systemBars.bottom
                );

                // The insets are returned unconsumed, so child views can still read them.
                return windowInsetsCompat;
            }
        });

        this.aepsConfiguration = AepsApplication.Companion.getInstance().loadAepsConfiguration();
        TextView aadhaarText = (TextView) findViewById(R.id.aadhaarText);
        // Masks all but the last four Aadhaar digits. A number ending in 4321 displays as "xxxx
        // xxxx 4321"; missing retailer details make the StringBuilder append the text "null".
        StringBuilder maskedAadhaar = new StringBuilder(160).append("xxxx xxxx ");
        AepsConfiguration aepsConfiguration = this.aepsConfiguration;
        if (aepsConfiguration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aepsConfiguration");
            aepsConfiguration = null;
        }
        RetailerDetail retailerDetail = aepsConfiguration.getRetailerDetail();
        String aadharNumber;
        aadhaarText.setText(maskedAadhaar.append(retailerDetail != null && (aadharNumber = retailerDetail.getAadharNumber()) != null ? StringsKt.takeLast(aadharNumber, 4) : null).toString());
        this.rootLayout = (ConstraintLayout) findViewById(R.id.rootLayout);
        AepsConfiguration configuration = AepsApplication.Companion.getInstance().loadAepsConfiguration();
        String provider = String.valueOf(configuration.getProvider());
        // These values fill only a debug line, which is hidden right after it is built.
        String lastSavedDate = ConfigStore.Companion.getInstance().get(ConfigStore.ConfigKey.LAST_2FA_AT);
        String keyName = "LAST_2FA_AT" + configuration.getProvider();
        TextView debugText = (TextView) findViewById(R.id.debugText);
        debugText.setText("Provider =  " + provider + " | last saved date = " + lastSavedDate + " | keyName = " + keyName);
        
        debugText.setVisibility(View.GONE);
        this.checkbox = (CheckBox) findViewById(R.id.termsCheckbox);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        TextView headerText = (TextView) findViewById(R.id.headerText);
        String type2fa = this.type2fa;
        if (type2fa == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type2fa");
            type2fa = null;
        }
        // Each case sets the checkbox text and termsRequired from the terms setting for that type:
        // the 2FA terms for DAILY and TXN, the eKYC terms for EKYC. An unmatched type leaves
        // termsRequired false.
        switch (type2fa) {
            case "DAILY":
                CheckBox checkBox = this.checkbox;
                if (checkBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkbox");
                    checkBox = null;
                }
                checkBox.setText(settingResponse.getAepsefaterms());

                CharSequence aepsefaterms = settingResponse.getAepsefaterms();
                this.termsRequired = aepsefaterms != null && aepsefaterms.length() > 0;
                titleText.setText("Agent's 2 Factor Authentication");
                headerText.setText("2FA Charge : " + configuration.getTwofacharge());
                break;
            case "TXN":
                CheckBox checkBox2 = this.checkbox;
                if (checkBox2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkbox");
                    checkBox2 = null;
                }
                checkBox2.setText(settingResponse.getAepsefaterms());

                CharSequence aepsefaterms2 = settingResponse.getAepsefaterms();
                this.termsRequired = aepsefaterms2 != null && aepsefaterms2.length() > 0;
                titleText.setText("Agent's 2 Factor Authentication");
                // TXN and EKYC hide the charge header, and EKYC keeps the layout's own title.
                headerText.setVisibility(View.GONE);
                break;
            case "EKYC":
                CheckBox checkBox3 = this.checkbox;
                if(checkBox3==null){
                    Intrinsics.throwUninitializedPropertyAccessException("checkbox");
                    checkBox3 = null;
                }
                checkBox3.setText(settingResponse.getEkycterms());

                CharSequence ekycterms = settingResponse.getEkycterms();
                this.termsRequired = ekycterms != null && ekycterms.length() > 0;
                headerText.setVisibility(View.GONE);
                break;
        }
        // Hiding the checkbox matches the rule in onItemClicked, which ignores the tick when no
        // terms are required.
        if (!this.termsRequired) {
            CheckBox checkBox4 = this.checkbox;
            if (checkBox4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("checkbox");
                checkBox4 = null;
            }
            checkBox4.setVisibility(View.GONE);
        }
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.spKeyRadioGroup);
        if (!this.showRadioGroup) {
            radioGroup.setVisibility(View.GONE);
        }
        TextView noticeText = (TextView) findViewById(R.id.noticeText);
        String aepsscreennotes = settingResponse.getAepsscreennotes();
        // The notes text is passed through String.valueOf, so a null setting displays as "null".
        noticeText.setText(String.valueOf(aepsscreennotes));
        ((ImageView) findViewById(R.id.closeIcon)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) { onCloseClicked(AuthenticateActivity.this, view); }
        });
        // The activity is passed as the click listener, so a device row tap calls onItemClicked
        // with that row's entry from the settings device list.
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter(this, settingResponse.getAepsdevicelist(), this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.deviceRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(deviceListAdapter);
        
        // Apply custom styling
        applyCustomStyles();
        // Status and navigation bar colours are applied last, after the window was set
        // edge-to-edge.
        AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this);
    }

    /**
     * Applies the styler's colours to the screen's views by id. It must run after onCreate has
     * assigned the checkbox field, because that field is passed straight to the styler below.
     */
    private final void applyCustomStyles() {
        // Apply colors to title and headers
        TextView title = (TextView) findViewById(R.id.titleText);
        TextView header = (TextView) findViewById(R.id.headerText);
        TextView notice = (TextView) findViewById(R.id.noticeText);
        
        // Apply close icon tint
        ImageView closeIcon = (ImageView) findViewById(R.id.closeIcon);
        
        // Apply text colors
        TextView aadhaarText = (TextView) findViewById(R.id.aadhaarText);
        TextView debugText = (TextView) findViewById(R.id.debugText);
        
        // Apply colors using AepsStyler
        AepsStyler.INSTANCE.applyTitleColor(this, title);
        // Each styler call takes the activity as its context together with one view. The two
        // secondary-text calls share one colour for the masked Aadhaar line and the hidden debug
        // line.
        AepsStyler.INSTANCE.applyHeaderTextColor(this, header);
        AepsStyler.INSTANCE.applyNoticeColor(this, notice);
        AepsStyler.INSTANCE.applyCloseIconTint(this, closeIcon);
        AepsStyler.INSTANCE.applySecondaryTextColor(this, aadhaarText);
        AepsStyler.INSTANCE.applySecondaryTextColor(this, debugText);
        
        // Apply terms checkbox color
        AepsStyler.INSTANCE.applyTermsColor(this, checkbox);
        
        // Apply radio button colors
        RadioButton radioWAP = (RadioButton) findViewById(R.id.radioWap);
        RadioButton radioWAPY = (RadioButton) findViewById(R.id.radioWapy);
        // Both sp key radio buttons get the same colour, whether or not the group is visible.
        AepsStyler.INSTANCE.applyRadioButtonColor(this, radioWAP);
        AepsStyler.INSTANCE.applyRadioButtonColor(this, radioWAPY);
    }

    /**
     * Sets spKey from the radio button that was clicked, but only when it ended up checked. Clicks
     * on other views, or an unchecked result, leave spKey as it was.
     */
    public final void onRadioButtonClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view instanceof RadioButton) {
            boolean checked = ((RadioButton) view).isChecked();
            int id = view.getId();
            if (id == R.id.radioWap) {
                if (checked) {
                    this.spKey ="WAP";
                }
            } else if (id == R.id.radioWapy && checked){
                this.spKey= "WAPY";
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic type erasure drops the cast at runtime, so the original throwable, checked or
        // not, is thrown unchanged. The RuntimeException return type lets callers write "throw
        // rethrowUnchecked(th)" so the compiler treats that branch as ending.
        throw (T) thrown;
    }

    /**
     * OK listener for the network error dialog. It holds the activity only to finish it.
     */
    public static final class ErrorOkButtonListener implements ActionDialogFragment.DialogOkButtonListener {
        private final AuthenticateActivity activity;

        public ErrorOkButtonListener(AuthenticateActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        @Override
        public void onOkButtonClicked() {
            // No result is set on this path, so a caller that started the screen for a result gets
            // whatever was set before, RESULT_CANCELED by default.
            this.activity.finish();
        }
    }

    /**
     * Builds the launch intent with the same four extra keys that onCreate reads. The two methods
     * differ only in whether the caller receives a result.
     */
    public static final class Launcher {

        /**
         * Start Authenticate activity without expecting a result.
         */
        public final void startAuthenticate(
                Context context,
                String spKey,
                String type2fa,
                boolean showSpKeySelection,
                String bankIin
        ) {
            // spKey and type2fa must be non-null, while bankIin is passed through unchecked and
            // turns into "null" in onCreate when absent.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(spKey, "spKey");
            Intrinsics.checkNotNullParameter(type2fa, "type2fa");

            // The explicit class target decides which activity opens; the fixed action string is
            // set on the intent in addition to that.
            Intent intent = new Intent(context, AuthenticateActivity.class)
                    .setAction("com.clareinfo.android.sdk.aeps.authenticate");

            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAuthSpKey(), spKey);
            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.get2faTypeKey(), type2fa);
            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAuthBankIinKey(), bankIin);
            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getSpKeySelectionKey(), showSpKeySelection);

            // Starts the screen without a result, so a TXN finishWithResult reply is not delivered
            // to this caller.
            context.startActivity(intent);
        }

        /**
         * Start Authenticate activity for result.
         */
        public final void startAuthenticateForResult(
                Activity context,
                String spKey,
                String type2fa,
                boolean showSpKeySelection,
                String bankIin
        ) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(spKey, "spKey");
            Intrinsics.checkNotNullParameter(type2fa, "type2fa");

            Intent intent = new Intent(context, AuthenticateActivity.class)
                    .setAction("com.clareinfo.android.sdk.aeps.authenticate");

            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAuthSpKey(), spKey);
            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.get2faTypeKey(), type2fa);
            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAuthBankIinKey(), bankIin);
            intent.putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getSpKeySelectionKey(), showSpKeySelection);

            // The face capture code from RdServiceConstants serves as the request code, and the
            // caller's onActivityResult must match it to read the status and 2FA transaction id
            // extras.
            context.startActivityForResult(intent, RdServiceConstants.INSTANCE.getFaceCaptureCode());
        }
    }
}

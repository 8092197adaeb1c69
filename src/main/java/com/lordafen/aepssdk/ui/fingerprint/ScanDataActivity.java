/*
 * Shows a list of RD service devices read from a JSON extra and, when one is tapped, runs either a
 * face capture or a two-step finger capture, then returns the captured data to the caller. A
 * tapped device with a fixed face package goes straight to the face capture app. Any other device
 * is first checked for its RD service package, then asked for device info; the info reply builds
 * the PID options and starts the PID capture, so a finger capture takes two external round trips.
 * The flags requestAeps, requestEkyc and requestTwoFa, read in onCreate, choose which request
 * string of the selected device is sent. A successful capture or a cancel ends the activity with
 * RESULT_OK and status, data and capture-type extras, while a failure keeps the activity open and
 * shows a Snackbar.
 */
package com.lordafen.aepssdk.ui.fingerprint;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aeps.RdServiceConstants;

import com.lordafen.aepssdk.data.AepsDeviceList;
import com.lordafen.aepssdk.data.CaptureResponse;
import com.lordafen.aepssdk.data.DeviceInfo;
import com.lordafen.aepssdk.ui.authenticate.DeviceListAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import capture.CaptureParser;
import capture.PidOptions;

import kotlin.jvm.internal.Intrinsics;

import com.lordafen.aepssdk.R;

import dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Lets the user pick an RD service device, runs the face or fingerprint capture
 * and returns the captured data to the caller.
 */
public final class ScanDataActivity extends AppCompatActivity implements DeviceListAdapter.OnDeviceItemClickListener {

    // UI
    public TextView debugText;
    /**
     * Anchor view for every Snackbar, set in onCreate; each handler throws an
     * uninitialized-property exception if it is still null.
     */
    public ConstraintLayout rootLayout;

    // State
    public DeviceInfo deviceInfo;
    /**
     * Set by onItemClicked before any launch, then read by the launch helpers and the device-info
     * handler for the package name and request strings.
     */
    public AepsDeviceList selectedDevice;
    /**
     * These three flags come from the intent extras "requestaeps", "requestekyc" and "request2fa"
     * and default to false; when several are true, the eKYC branch is checked first.
     */
    public boolean requestAeps;
    public boolean requestEkyc;
    public boolean requestTwoFa;
    /**
     * Shown when a device is tapped and dismissed just before each external launch or when the RD
     * service package is missing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set to "FACE" or "FINGER" by the launch helpers and sent back as the capture-type extra; it
     * is still null if the user cancels before any launch.
     */
    public String captureType;


    /**
     * Its results go to onFaceCaptureResult.
     */
    public ActivityResultLauncher<Intent> faceCaptureLauncher;

    /**
     * Started by launchFingerCapture with the device-info action; its reply is handled by
     * onDeviceInfoResult, not by the PID parser.
     */
    public ActivityResultLauncher<Intent> fingerCaptureLauncher;

    /**
     * Started only from onDeviceInfoResult once the PID options XML is non-empty; its result goes
     * to onPidDataResult.
     */
    public ActivityResultLauncher<Intent> pidDataLauncher;

    /**
     * The launchers are registered while the activity is being constructed, because
     * registerForActivityResult has to be called before the activity reaches the STARTED state.
     */
    public ScanDataActivity() {
        this.faceCaptureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFaceCaptureResult(ScanDataActivity.this, result)
        );
        Intrinsics.checkNotNullExpressionValue(faceCaptureLauncher, "registerForActivityResult(...)");
        this.fingerCaptureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onDeviceInfoResult(ScanDataActivity.this, result)
        );
        Intrinsics.checkNotNullExpressionValue(fingerCaptureLauncher, "registerForActivityResult(...)");
        this.pidDataLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPidDataResult(ScanDataActivity.this, result)
        );
        Intrinsics.checkNotNullExpressionValue(pidDataLauncher, "registerForActivityResult(...)");
    }

    /**
     * Handles the final finger capture: any result other than RESULT_OK is ignored, and nothing is
     * shown. The "PID_DATA" XML is parsed into a CaptureResponse, and the capture counts as a
     * success only when its session key, HMAC and PID data all have non-blank text. On success,
     * the whole response, with its raw field filled, is serialized with Gson and returned as the
     * success payload.
     */
    public static final void onPidDataResult(ScanDataActivity activity, ActivityResult activityResult) {
        String pidXml = null;
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent data = activityResult.getData();

            if (data != null) {
                pidXml = data.getStringExtra("PID_DATA");
            }

            CaptureParser parser = new CaptureParser();
            CaptureResponse pidData = parser.parseCaptureResponse(pidXml);

            if (pidData != null) {
                String sessionKey = pidData.getSessionKey();
                String hmac = pidData.getHmac();
                String piddata = pidData.getPiddata();

                // Each of the three values must keep text after trimming, so an HMAC of "  " fails
                // the check and shows errInfo instead of finishing.
                if (activity.isValidString(sessionKey) && activity.isValidString(hmac) && activity.isValidString(piddata)) {
                    // The raw part is attached only after validation, so only a successful result
                    // carries it into the JSON.
                    String raw = CaptureParser.extractRaw(pidXml);
                    pidData.raw = raw;
                    String json = new Gson().toJson(pidData);
                    Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                    activity.finishWithSuccess(json);
                } else {
                    ConstraintLayout root = activity.rootLayout;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                        root = null;
                    }
                    // Shows the RD service's own error text.
                    Snackbar snackbar = Snackbar.make(root, pidData.errInfo, Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                    snackbar.show();
                }
            } else {
                ConstraintLayout root = activity.rootLayout;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    root = null;
                }
                // A null parse result gets the generic retry message, because there is no errInfo
                // to show.
                Snackbar snackbar = Snackbar.make(root, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();
            }
        }
    }

    /**
     * Handles the face capture reply. The "response" extra is read before the result code is
     * checked. RESULT_OK with a non-empty response that contains errCode="0" finishes with that
     * response string unchanged, not as JSON. A missing or empty response, a non-OK result, a
     * failed check and any exception all show the same retry message.
     */
    public static final void onFaceCaptureResult(ScanDataActivity activity, ActivityResult result) {
        Log.d("ScanFaceDataActivity = ", String.valueOf(result.getData()));
        String resFaceData = null;
        Intent data = result.getData();

        if (data != null) {
            resFaceData = data.getStringExtra("response");
        }

        if (result.getResultCode() == RESULT_OK) {
            if (resFaceData != null && !Intrinsics.areEqual(resFaceData, "")) {
                try {
                    // This is a plain substring test. For example, a response holding errCode="0"
                    // succeeds, while errCode="730" or errCode='0' in single quotes fails.
                    boolean captureSucceeded = resFaceData.contains("errCode=\"0\"");
                    if (captureSucceeded) {
                        activity.finishWithSuccess(resFaceData);
                    } else {
                        ConstraintLayout root = activity.rootLayout;
                        if (root == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                            root = null;
                        }
                        Snackbar snackbar = Snackbar.make(root, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
                        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                        snackbar.show();
                    }
                } catch (Exception e) {
                    ConstraintLayout root = activity.rootLayout;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                        root = null;
                    }
                    Snackbar snackbar = Snackbar.make(root, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                    snackbar.show();
                }
            } else {
                ConstraintLayout root = activity.rootLayout;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    root = null;
                }
                Snackbar snackbar = Snackbar.make(root, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();
            }
        } else {
            ConstraintLayout root = activity.rootLayout;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                root = null;
            }
            Snackbar snackbar = Snackbar.make(root, "Retry! Capture Failed", Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
            snackbar.show();
        }
    }

    /**
     * Returns whether the selected device's RD service package is installed. When it is missing,
     * the method opens the store page for that package and returns false. The loading dialog is
     * dismissed either way. Because String.valueOf turns a null package into the text "null", a
     * device with no package is looked up as "null" and reported as missing.
     */
    private final boolean ensureRdServiceInstalled() {
        AepsDeviceList device = this.selectedDevice;

        if (device == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
            device = null;
        }

        boolean installed = isPackageInstalled(this, String.valueOf(device.getRdservicepackage()));

        if (!installed) {
            dismissLoading();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=".concat(String.valueOf(device.getRdservicepackage()))));
            startActivity(intent);
            return false;
        } else {
            dismissLoading();
            return true;
        }
    }

    /**
     * Every finish goes through this method with RESULT_OK; the status extra tells success from
     * cancel, and the extra keys come from RdServiceConstants.
     */
    private final void finishWithResult(String statusValue, String dataPayload) {
        Intent intent = new Intent();
        RdServiceConstants.IntentExtraKeys extraKeys = RdServiceConstants.IntentExtraKeys.INSTANCE;
        intent.putExtra(extraKeys.getCaptureStatusKey(), statusValue);
        intent.putExtra(extraKeys.getCaptureDataKey(), dataPayload);
        intent.putExtra(extraKeys.getCaptureTypeKey(), captureType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The lookup throws NameNotFoundException for an unknown package, and the method turns that
     * into false; the GET_ACTIVITIES flag only affects what the returned info contains.
     */
    private final boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private final void finishWithSuccess(String dataPayload) {
        finishWithResult("SUCCESS", dataPayload);
    }

    /**
     * Cancel returns an empty data payload, with captureType left as the last launch set it, or
     * null.
     */
    public static final void onCancelClicked(ScanDataActivity activity, View it) {
        activity.finishWithResult("CANCELLED", "");
    }

    /**
     * Handles the device-info reply, but only for RESULT_OK. The reply is checked in a fixed
     * order: the "DNC" extra, the "DNR" extra, an empty "RD_SERVICE_INFO", RD info that does not
     * parse, and a blank "DEVICE_INFO". The first failing check shows its own message and stops.
     * If all pass, the method stores the parsed device info, picks the PID options XML from the
     * flags, shows it in debugText and starts the PID capture.
     */
    public static final void onDeviceInfoResult(ScanDataActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();

            String deviceNotConnected = null;
            String deviceInfoStr;
            if (data != null)
                deviceNotConnected = data.getStringExtra("DNC");

            String deviceNotRegistered = null;
            if (data != null)
                deviceNotRegistered = data.getStringExtra("DNR");

            if (data != null)
                deviceInfoStr = data.getStringExtra("DEVICE_INFO");
            else
                deviceInfoStr = null;

            String rdServiceInfo = null;

            if (data != null)
                rdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");

            // Only the presence of the extra matters: a "DNC" value of any kind, even "", counts
            // as not connected.
            if (deviceNotConnected != null) {
                ConstraintLayout root = activity.rootLayout;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    root = null;
                }
                Snackbar snackbar = Snackbar.make(root, "Device not connected", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();

            } else if (deviceNotRegistered != null) {
                ConstraintLayout root = activity.rootLayout;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    root = null;
                }
                Snackbar snackbar = Snackbar.make(root, "Device not registered", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();

            } else if (rdServiceInfo == null || rdServiceInfo.length() == 0) {
                ConstraintLayout root = activity.rootLayout;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                    root = null;
                }
                Snackbar snackbar = Snackbar.make(root, "RD Info empty", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.show();

            } else {
                if (new CaptureParser().parseRdServiceInfo(rdServiceInfo) == null) {
                    ConstraintLayout root = activity.rootLayout;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                        root = null;
                    }
                    Snackbar snackbar = Snackbar.make(root, "Device not connected! Please confirm", Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                    snackbar.show();

                } else if (!activity.isValidString(deviceInfoStr)) {
                    ConstraintLayout root = activity.rootLayout;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                        root = null;
                    }
                    Snackbar snackbar = Snackbar.make(root, "Device info not found", Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                    snackbar.show();

                } else {
                    activity.deviceInfo = new CaptureParser().parseDeviceInfo(deviceInfoStr);

                    PidOptions pidOptions = new PidOptions();
                    pidOptions.fCount = "1";
                    pidOptions.fType = "0";
                    pidOptions.iCount = "0";
                    pidOptions.posh = "1";
                    pidOptions.timeout = "15000";
                    pidOptions.otp = "";
                    pidOptions.env = "P";

                    String pidOptionsXml;

                    // For eKYC, the options XML is a fixed string chosen by the RD service
                    // package; an unknown or null package yields "", so no capture is launched.
                    if (activity.requestEkyc) {
                        AepsDeviceList aepsDeviceList = activity.selectedDevice;

                        if (aepsDeviceList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                            aepsDeviceList = null;
                        }

                        String rdServicePackage = aepsDeviceList.getRdservicepackage();
                        String deviceOptions;

                        // The null check is needed because a Java switch on a null String throws
                        // NullPointerException.
                        if (rdServicePackage != null) {
                            switch (rdServicePackage) {
                                case "com.scl.rdservice":
                                    pidOptions.posh = "UNKNOWN";
                                    deviceOptions = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";
                                    break;

                                case "com.mantra.rdservice":
                                    deviceOptions = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    break;

                                // This case matches a device whose package name is the empty
                                // string.
                                case "":
                                    deviceOptions = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver=\"1.0\" ><Opts fCount=\"1\" fType=\"2\"  format=\"0\" pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"Unknown\" env=\"P\"/></PidOptions>";
                                    break;

                                case "com.secugen.rdservice":
                                    deviceOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" format=\"0\" timeout=\"10000\" pidVer=\"2.0\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"LEFT_THUMB\"  /></PidOptions>";
                                    break;

                                case "com.nextbiometrics.rdservice":
                                    deviceOptions = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" format=\"0\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" pidVer=\"2.0\"/><Demo></Demo><CustOpts></CustOpts></PidOptions>";
                                    break;

                                case "com.tatvik.bio.tmf20":
                                    pidOptions.posh = "UNKNOWN";
                                    deviceOptions = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";
                                    break;

                                case "com.evolute.rdservice":
                                    deviceOptions = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>";
                                    break;

                                case "com.acpl.registersdk":
                                    deviceOptions = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                                    break;

                                default:
                                    deviceOptions = "";
                                    break;
                            }
                        } else {
                            deviceOptions = "";
                        }

                        pidOptionsXml = deviceOptions;
                    } else if (activity.requestAeps) {
                        AepsDeviceList aepsDeviceList = activity.selectedDevice;

                        if (aepsDeviceList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                            aepsDeviceList = null;
                        }

                        // The AEPS path sends the device's own request string. String.valueOf
                        // turns a null request into the non-empty text "null", so the launch below
                        // still happens.
                        pidOptionsXml = String.valueOf(aepsDeviceList.getRequestaeps());
                    } else if (activity.requestTwoFa) {
                        AepsDeviceList aepsDeviceList = activity.selectedDevice;
                        if (aepsDeviceList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                            aepsDeviceList = null;
                        }
                        pidOptionsXml = String.valueOf(aepsDeviceList.getRequest2fa());
                    } else {
                        pidOptionsXml = "";
                    }

                    // The chosen XML is shown on screen before it is sent.
                    TextView textView = activity.debugText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("debugText");
                        textView = null;
                    }
                    textView.setText(pidOptionsXml);
                    // An empty options string ends the flow silently, with no Snackbar and no
                    // launch.
                    if (pidOptionsXml.length() > 0) {
                        Intent intent = new Intent();
                        intent.setAction(RdServiceConstants.INSTANCE.getFpCaptureAction());
                        intent.putExtra(RdServiceConstants.PID_OPTIONS_KEY, pidOptionsXml);
                        activity.pidDataLauncher.launch(intent);
                    }
                }
            }
        }
    }

    /**
     * Picks the face request string in the order eKYC, 2FA, AEPS, using "" when no flag is set,
     * and sends it as the "request" extra. The loading dialog is dismissed before the launch. If
     * no app handles the face action, the store page for the selected package is opened instead.
     */
    @SuppressLint("SetTextI18n")
    private final void launchFaceCapture() {
        captureType = "FACE";
        String requestString;
        if (requestEkyc) {
            AepsDeviceList aepsDeviceList = selectedDevice;
            if (aepsDeviceList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                aepsDeviceList = null;
            }
            requestString = String.valueOf(aepsDeviceList.getRequestekyc());
        } else if (requestTwoFa) {
            AepsDeviceList aepsDeviceList = selectedDevice;
            if (aepsDeviceList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                aepsDeviceList = null;
            }
            requestString = String.valueOf(aepsDeviceList.getRequest2fa());
        } else {
            if (!requestAeps) {
                requestString = "";
            } else {
                AepsDeviceList aepsDeviceList = selectedDevice;
                if (aepsDeviceList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                    aepsDeviceList = null;
                }
                requestString = String.valueOf(aepsDeviceList.getRequestaeps());
            }
        }

        try {
            Intent intent = new Intent();
            intent.setAction(RdServiceConstants.INSTANCE.getFaceCaptureAction());
            intent.putExtra("request", requestString);
            dismissLoading();
            faceCaptureLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "market://details?id=" + selectedDevice.getRdservicepackage();
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Sends the device-info action with no extras. The actual PID capture is started later from
     * onDeviceInfoResult, once the info reply has been checked.
     */
    private final void launchFingerCapture() {
        captureType = "FINGER";
        Intent intent = new Intent();
        intent.setAction(RdServiceConstants.INSTANCE.getFpInfoAction());
        dismissLoading();
        fingerCaptureLauncher.launch(intent);
    }

    /**
     * Returns true when the string still has text after trimming. For example, null and "\t \n"
     * give false, while " a " gives true.
     */
    private final boolean isValidString(String str) {
        if (str == null) return false;
        int start = 0;
        int end = str.length() - 1;
        boolean startFound = false;

        // Same trimming as Kotlin's trim(): drop characters <= ' ' from both ends
        while (start <= end) {
            // The scan first walks forward from the start until it finds a non-blank character,
            // then walks backward from the end.
            int index = startFound ? end : start;
            // Every character with a code of 32 or less counts as blank, which covers spaces and
            // control characters such as tab and newline.
            boolean isSpace = (Intrinsics.compare(str.charAt(index), 32) <= 0);
            if (!startFound) {
                if (!isSpace) startFound = true;
                else start++;
            } else {
                if (!isSpace) break;
                else end--;
            }
        }
        // For an all-blank string, start ends one past end. For "  ", start moves from 0 to 2
        // while end stays 1, so subSequence(2, 2) is empty and the method returns false.
        String trimmed = str.subSequence(start, end + 1).toString();
        return trimmed.length() != 0;
    }

    /**
     * Stores the tapped device and shows the loading dialog before choosing a path. The fixed face
     * package goes to face capture; any other package must pass the install check before the
     * device-info query starts. If a launch throws ActivityNotFoundException, its message is shown
     * and the install check runs again, which may open the store.
     */
    @Override
    public void onItemClicked(AepsDeviceList device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.selectedDevice = device;

        DialogFragment dialogFragment = this.loadingDialog;

        if (dialogFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            dialogFragment = null;
        }

        dialogFragment.show(this.getSupportFragmentManager(), "loadingDialog");

        try {
            AepsDeviceList aepsDeviceList = this.selectedDevice;
            if (aepsDeviceList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
                aepsDeviceList = null;
            }

            // The face path skips the install check; a missing face app is handled inside
            // launchFaceCapture instead.
            if (Intrinsics.areEqual(aepsDeviceList.getRdservicepackage(), "in.gov.uidai.facerd")) {
                launchFaceCapture();
            } else if (this.ensureRdServiceInstalled()) {
                launchFingerCapture();
            }
        } catch (ActivityNotFoundException e) {
            ConstraintLayout root = this.rootLayout;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
                root = null;
            }
            Snackbar snackbar = Snackbar.make(root, String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
            snackbar.show();
            this.ensureRdServiceInstalled();
        }
    }

    /**
     * The null check lets this run before onCreate has created the dialog.
     */
    public final void dismissLoading() {
        DialogFragment loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the window edge to edge; the insets listener below pads the content view by the
        // system bar sizes so that views do not sit under the bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_scan_data);

        View contentView = findViewById(android.R.id.content);

        ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, insets) -> {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(insets, "insets");
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        rootLayout = (ConstraintLayout) findViewById(R.id.rootLayout);
        ((ImageView) findViewById(R.id.closeButton)).setOnClickListener(v -> {
            ScanDataActivity.onCancelClicked(this, v);
        });

        // These flags decide which request string each capture path sends.
        requestAeps = getIntent().getBooleanExtra("requestaeps", false);
        requestEkyc = getIntent().getBooleanExtra("requestekyc", false);
        requestTwoFa = getIntent().getBooleanExtra("request2fa", false);

        // The dialog is only created here; it is first shown in onItemClicked.
        loadingDialog = LoadingDialog.FACTORY.create(getString(R.string.loadingMessage));

        // The device list arrives as JSON in an intent extra. A missing extra becomes the text
        // "null", which Gson reads as null, and the not-null check that follows then throws.
        ArrayList<AepsDeviceList> devicesList = (new Gson()).fromJson(
                String.valueOf(getIntent().getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getDeviceListKey())), new TypeToken<ArrayList<AepsDeviceList>>() {
                }.getType());

        Intrinsics.checkNotNullExpressionValue(devicesList, "fromJson(...)");
        DeviceListAdapter adapter = new DeviceListAdapter(this, devicesList, this);

        // debugText is assigned after the adapter is built but before any tap, so it is set before
        // onDeviceInfoResult can write to it.
        this.debugText = (TextView) findViewById(R.id.debugText);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.deviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }
}

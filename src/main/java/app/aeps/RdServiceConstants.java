/*
 * Holds the intent actions, request codes and extra keys shared by screens that start RD service
 * apps for fingerprint and face capture and that pass data between activities. Values are public
 * static fields that are not final, so they can be reassigned at runtime. The getters on the
 * INSTANCE singletons read the current field value on each call. Some values, such as
 * PID_OPTIONS_KEY, FACE_INFO_CODE and DEVICE_CAPTURE_CODE, have no getter and are read straight
 * from the field.
 */
package app.aeps;

public final class RdServiceConstants {

    public static final RdServiceConstants INSTANCE = new RdServiceConstants();

    /**
     * An implicit intent reaches only activities whose intent filters list this exact action, so
     * changing a string changes which apps can answer.
     */
    public static String FP_INFO_ACTION = "in.gov.uidai.rdservice.fp.INFO";
    public static String FP_CAPTURE_ACTION = "in.gov.uidai.rdservice.fp.CAPTURE";
    public static String FACE_CAPTURE_ACTION = "in.gov.uidai.rdservice.face.CAPTURE";
    public static String PID_OPTIONS_KEY = "PID_OPTIONS";

    /**
     * Request codes tell results apart in onActivityResult, so the codes one screen waits for must
     * differ from each other. DEVICE_CAPTURE_CODE, 312, is also passed by LocationHelper as the
     * request code for the location settings prompt.
     */
    public static int FP_INFO_REQUEST_CODE = 10201;
    public static int FP_INFO_CODE = 11201;
    public static int FP_CAPTURE_CODE = 11202;
    public static int FACE_CAPTURE_CODE = 11203;
    public static int FACE_INFO_CODE = 11204;
    public static int DEVICE_INFO_CODE = 310;
    public static int DEVICE_CAPTURE_CODE = 312;

    public final String getFaceCaptureAction() {
        return FACE_CAPTURE_ACTION;
    }

    public final String getFpCaptureAction() {
        return FP_CAPTURE_ACTION;
    }

    public final String getFpInfoAction() {
        return FP_INFO_ACTION;
    }

    public final int getFpInfoRequestCode() {
        return FP_INFO_REQUEST_CODE;
    }

    public final int getDeviceInfoCode() {
        return DEVICE_INFO_CODE;
    }

    public final int getFpCaptureCode() {
        return FP_CAPTURE_CODE;
    }

    public final int getFpInfoCode() {
        return FP_INFO_CODE;
    }

    public final int getFaceCaptureCode() {
        return FACE_CAPTURE_CODE;
    }

    /**
     * Keys for intent extras passed between screens. Sender and receiver must use the same key, so
     * changing a value breaks reading extras written under the old one.
     */
    public static final class IntentExtraKeys {

        public static final IntentExtraKeys INSTANCE = new IntentExtraKeys();

        public static String ACTION = "action";
        public static String MESSAGE = "message";
        public static String PRINT_ACTION = "print_action";
        public static String HAS_EXTRA_ACTION = "has_extra_action";
        public static String PDF_ACTION = "pdf_action";
        public static String OK_BUTTON_TEXT = "ok_button_text";
        public static String DEVICE_NAME = "deviceName";
        public static String SELECTED_MODE = "selectedMode";
        public static String SELECTED_BANK = "selectedBank";
        /**
         * SELECTED_ACTION has no getter and is read through the field.
         */
        public static String SELECTED_ACTION = "selectedAction";
        public static String CUSTOMER_MOBILE = "customerMobile";
        public static String CUSTOMER_AADHAR = "customerAadhar";
        public static String ENTERED_AMOUNT = "enteredAmount";
        public static String NEED_2FA_CHECK = "needToCheckTransaction2fa";
        public static String TRANSACTION_TYPE = "transactionType";
        public static String PROCESS_SUCCESS_MESSAGE = "processSuccessMessage";
        public static String PROCESS_CANCEL_MESSAGE = "processCancelMessage";
        public static String PROCESS_TRANSACTION_TYPE = "processTransactionType";
        public static String AUTH_SP_KEY = "authSpKey";
        public static String AUTH_2FA_TYPE = "auth2faType";
        public static String AUTH_BANK_IIN = "authBankIIN";
        public static String ENABLE_SP_KEY_SELECTION = "enableSpKeySelection";
        public static String TXN_AUTH_IS_SUCCESS = "txnAuthIsSuccess";
        public static String TXN_ID_2FA = "txnId2fa";
        public static String MINI_STATEMENT_DATA = "mini_statement_data";
        public static String CAPTURE_DATA_STATUS = "captureDataStatus";
        public static String CAPTURE_DATA = "captureData";
        public static String CAPTURE_TYPE = "captureType";
        public static String DEVICE_LIST = "deviceList";
        public static String RETRY_COUNT = "retryCount";

        public final String getActionKey() {
            return ACTION;
        }

        /**
         * Getter names do not always echo field names: this returns ENTERED_AMOUNT, getModeKey
         * returns SELECTED_MODE, and getBankKey returns SELECTED_BANK.
         */
        public final String getAmountKey() {
            return ENTERED_AMOUNT;
        }

        public final String getAadharKey() {
            return CUSTOMER_AADHAR;
        }

        public final String getAuthBankIinKey() {
            return AUTH_BANK_IIN;
        }

        public final String getAuthSpKey() {
            return AUTH_SP_KEY;
        }

        public final String getBankKey() {
            return SELECTED_BANK;
        }

        public final String getCaptureDataKey() {
            return CAPTURE_DATA;
        }

        public final String getCaptureStatusKey() {
            return CAPTURE_DATA_STATUS;
        }

        public final String getCaptureTypeKey() {
            return CAPTURE_TYPE;
        }

        public final String getDeviceListKey() {
            return DEVICE_LIST;
        }

        public final String getDeviceNameKey() {
            return DEVICE_NAME;
        }

        public final String getHasExtraActionKey() {
            return HAS_EXTRA_ACTION;
        }

        public final String getMessageKey() {
            return MESSAGE;
        }

        public final String getMiniStatementKey() {
            return MINI_STATEMENT_DATA;
        }

        public final String getModeKey() {
            return SELECTED_MODE;
        }

        public final String getMobileKey() {
            return CUSTOMER_MOBILE;
        }

        public final String getNeed2faKey() {
            return NEED_2FA_CHECK;
        }

        public final String getOkButtonTextKey() {
            return OK_BUTTON_TEXT;
        }

        public final String getPdfActionKey() {
            return PDF_ACTION;
        }

        public final String getPrintActionKey() {
            return PRINT_ACTION;
        }

        public final String getProcessCancelKey() {
            return PROCESS_CANCEL_MESSAGE;
        }

        public final String getProcessSuccessKey() {
            return PROCESS_SUCCESS_MESSAGE;
        }

        /**
         * Returns PROCESS_TRANSACTION_TYPE, a different key from the TRANSACTION_TYPE key that
         * getTransactionTypeKey returns.
         */
        public final String getProcessTypeKey() {
            return PROCESS_TRANSACTION_TYPE;
        }

        public final String getRetryCountKey() {
            return RETRY_COUNT;
        }

        public final String getSpKeySelectionKey() {
            return ENABLE_SP_KEY_SELECTION;
        }

        public final String getTransactionTypeKey() {
            return TRANSACTION_TYPE;
        }

        public final String getTxnAuthSuccessKey() {
            return TXN_AUTH_IS_SUCCESS;
        }

        public final String getTxnId2faKey() {
            return TXN_ID_2FA;
        }

        public final String get2faTypeKey() {
            return AUTH_2FA_TYPE;
        }
    }
}

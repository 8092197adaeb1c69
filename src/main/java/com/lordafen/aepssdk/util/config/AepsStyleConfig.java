/*
 * Holds optional style values for the SDK screens: 27 Integer values and one Boolean. A caller
 * fills the nested Builder through chained setters that take primitives. build() then passes the
 * builder to the private constructor, which copies each of the 28 values into a final field. No
 * value is required. A setter that was not called leaves its field null, except
 * statusBarIconsLight, which starts as false.
 */
package com.lordafen.aepssdk.util.config;

/**
 * Style configuration for the AEPS SDK UI.
 */
public final class AepsStyleConfig {

    /**
     * Each Integer field is null when its setter was never called; unboxing a null Integer into an
     * int throws NullPointerException, so readers need a null check first.
     */
    private final Integer backgroundColor;

    private final Integer dialogBackgroundColor;

    private final Integer cardBackgroundColor;


    /**
     * Each value is the int passed to its setter, unchanged; nothing here checks its range or
     * format.
     */
    private final Integer primaryTextColor;

    private final Integer titleTextColor;

    private final Integer headerTextColor;

    private final Integer secondaryTextColor;

    private final Integer descriptionTextColor;

    private final Integer buttonTextColor;

    private final Integer radioButtonTextColor;

    private final Integer creditAmountTextColor;

    private final Integer debitAmountTextColor;


    private final Integer iconTintColor;

    private final Integer closeIconTintColor;

    private final Integer inputTextColor;

    private final Integer hintTextColor;

    private final Integer statementHeaderTextColor;

    private final Integer statementDataTextColor;

    private final Integer statementBalanceTextColor;

    private final Integer menuItemTextColor;

    private final Integer menuItemSelectedTextColor;

    private final Integer bankNameTextColor;

    private final Integer deviceNameTextColor;

    private final Integer noticeTextColor;

    private final Integer termsTextColor;


    private final Integer statusBarColor;

    /**
     * The only non-Integer field. It is never null after build(), because the builder starts it at
     * false and its setter takes a primitive.
     */
    private final Boolean statusBarIconsLight;

    private final Integer navigationBarColor;

    /**
     * Private, so Builder.build() is the only way to create an instance. It reads each builder
     * value once, so later setter calls on the same builder do not change an object already built.
     */
    private AepsStyleConfig(Builder builder) {
        this.backgroundColor = builder.getBackgroundColor();
        this.dialogBackgroundColor = builder.getDialogBackgroundColor();
        this.cardBackgroundColor = builder.getCardBackgroundColor();
        this.primaryTextColor = builder.getPrimaryTextColor();
        this.titleTextColor = builder.getTitleTextColor();
        this.headerTextColor = builder.getHeaderTextColor();
        this.secondaryTextColor = builder.getSecondaryTextColor();
        this.descriptionTextColor = builder.getDescriptionTextColor();
        this.buttonTextColor = builder.getButtonTextColor();
        this.radioButtonTextColor = builder.getRadioButtonTextColor();
        this.creditAmountTextColor = builder.getCreditAmountTextColor();
        this.debitAmountTextColor = builder.getDebitAmountTextColor();
        this.iconTintColor = builder.getIconTintColor();
        this.closeIconTintColor = builder.getCloseIconTintColor();
        this.inputTextColor = builder.getInputTextColor();
        this.hintTextColor = builder.getHintTextColor();
        this.statementHeaderTextColor = builder.getStatementHeaderTextColor();
        this.statementDataTextColor = builder.getStatementDataTextColor();
        this.statementBalanceTextColor = builder.getStatementBalanceTextColor();
        this.menuItemTextColor = builder.getMenuItemTextColor();
        this.menuItemSelectedTextColor = builder.getMenuItemSelectedTextColor();
        this.bankNameTextColor = builder.getBankNameTextColor();
        this.deviceNameTextColor = builder.getDeviceNameTextColor();
        this.noticeTextColor = builder.getNoticeTextColor();
        this.termsTextColor = builder.getTermsTextColor();
        this.statusBarColor = builder.getStatusBarColor();
        this.statusBarIconsLight = builder.getStatusBarIconsLight();
        this.navigationBarColor = builder.getNavigationBarColor();
    }

    /**
     * This and each Integer getter below return the stored wrapper, which is null when the
     * matching builder setter was never called.
     */
    public final Integer getBackgroundColor() {
        return backgroundColor;
    }

    public final Integer getDialogBackgroundColor() {
        return dialogBackgroundColor;
    }

    public final Integer getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    public final Integer getPrimaryTextColor() {
        return primaryTextColor;
    }

    public final Integer getTitleTextColor() {
        return titleTextColor;
    }

    public final Integer getHeaderTextColor() {
        return headerTextColor;
    }

    public final Integer getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public final Integer getDescriptionTextColor() {
        return descriptionTextColor;
    }

    public final Integer getButtonTextColor() {
        return buttonTextColor;
    }

    public final Integer getRadioButtonTextColor() {
        return radioButtonTextColor;
    }

    public final Integer getCreditAmountTextColor() {
        return creditAmountTextColor;
    }

    public final Integer getDebitAmountTextColor() {
        return debitAmountTextColor;
    }

    public final Integer getIconTintColor() {
        return iconTintColor;
    }

    public final Integer getCloseIconTintColor() {
        return closeIconTintColor;
    }

    public final Integer getInputTextColor() {
        return inputTextColor;
    }

    public final Integer getHintTextColor() {
        return hintTextColor;
    }

    public final Integer getStatementHeaderTextColor() {
        return statementHeaderTextColor;
    }

    public final Integer getStatementDataTextColor() {
        return statementDataTextColor;
    }

    public final Integer getStatementBalanceTextColor() {
        return statementBalanceTextColor;
    }

    public final Integer getMenuItemTextColor() {
        return menuItemTextColor;
    }

    public final Integer getMenuItemSelectedTextColor() {
        return menuItemSelectedTextColor;
    }

    public final Integer getBankNameTextColor() {
        return bankNameTextColor;
    }

    public final Integer getDeviceNameTextColor() {
        return deviceNameTextColor;
    }

    public final Integer getNoticeTextColor() {
        return noticeTextColor;
    }

    public final Integer getTermsTextColor() {
        return termsTextColor;
    }

    public final Integer getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Always returns a value: false unless setStatusBarIconsLight(true) was called on the builder.
     */
    public final Boolean getStatusBarIconsLight() {
        return statusBarIconsLight;
    }

    public final Integer getNavigationBarColor() {
        return navigationBarColor;
    }

    /**
     * Builder class for [AepsStyleConfig].
     *
     * <p>Usage:
     * <pre>
     * val style = AepsStyleConfig.Builder()
     *     .setPrimaryTextColor(Color.BLACK)
     *     .setStatusBarColor(Color.WHITE)
     *     .build()
     * </pre>
     */
    public static final class Builder {

        /**
         * The builder holds one field for each outer field, and each starts as null except
         * statusBarIconsLight.
         */
        private Integer backgroundColor;

        private Integer dialogBackgroundColor;

        private Integer cardBackgroundColor;


        private Integer primaryTextColor;

        private Integer titleTextColor;

        private Integer headerTextColor;

        private Integer secondaryTextColor;

        private Integer descriptionTextColor;

        private Integer buttonTextColor;

        private Integer radioButtonTextColor;

        private Integer creditAmountTextColor;

        private Integer debitAmountTextColor;


        private Integer iconTintColor;

        private Integer closeIconTintColor;

        private Integer inputTextColor;

        private Integer hintTextColor;

        private Integer statementHeaderTextColor;

        private Integer statementDataTextColor;

        private Integer statementBalanceTextColor;

        private Integer menuItemTextColor;

        private Integer menuItemSelectedTextColor;

        private Integer bankNameTextColor;

        private Integer deviceNameTextColor;

        private Integer noticeTextColor;

        private Integer termsTextColor;


        private Integer statusBarColor;

        /**
         * Initialised to false, so a style built without setStatusBarIconsLight() still carries a
         * definite value.
         */
        private Boolean statusBarIconsLight = false;

        private Integer navigationBarColor;

        /**
         * The private outer constructor reads these getters; a caller can also use them to see
         * what has been set before build().
         */
        public final Integer getBackgroundColor() {
            return backgroundColor;
        }

        public final Integer getDialogBackgroundColor() {
            return dialogBackgroundColor;
        }

        public final Integer getCardBackgroundColor() {
            return cardBackgroundColor;
        }

        public final Integer getPrimaryTextColor() {
            return primaryTextColor;
        }

        public final Integer getTitleTextColor() {
            return titleTextColor;
        }

        public final Integer getHeaderTextColor() {
            return headerTextColor;
        }

        public final Integer getSecondaryTextColor() {
            return secondaryTextColor;
        }

        public final Integer getDescriptionTextColor() {
            return descriptionTextColor;
        }

        public final Integer getButtonTextColor() {
            return buttonTextColor;
        }

        public final Integer getRadioButtonTextColor() {
            return radioButtonTextColor;
        }

        public final Integer getCreditAmountTextColor() {
            return creditAmountTextColor;
        }

        public final Integer getDebitAmountTextColor() {
            return debitAmountTextColor;
        }

        public final Integer getIconTintColor() {
            return iconTintColor;
        }

        public final Integer getCloseIconTintColor() {
            return closeIconTintColor;
        }

        public final Integer getInputTextColor() {
            return inputTextColor;
        }

        public final Integer getHintTextColor() {
            return hintTextColor;
        }

        public final Integer getStatementHeaderTextColor() {
            return statementHeaderTextColor;
        }

        public final Integer getStatementDataTextColor() {
            return statementDataTextColor;
        }

        public final Integer getStatementBalanceTextColor() {
            return statementBalanceTextColor;
        }

        public final Integer getMenuItemTextColor() {
            return menuItemTextColor;
        }

        public final Integer getMenuItemSelectedTextColor() {
            return menuItemSelectedTextColor;
        }

        public final Integer getBankNameTextColor() {
            return bankNameTextColor;
        }

        public final Integer getDeviceNameTextColor() {
            return deviceNameTextColor;
        }

        public final Integer getNoticeTextColor() {
            return noticeTextColor;
        }

        public final Integer getTermsTextColor() {
            return termsTextColor;
        }

        public final Integer getStatusBarColor() {
            return statusBarColor;
        }

        public final Boolean getStatusBarIconsLight() {
            return statusBarIconsLight;
        }

        public final Integer getNavigationBarColor() {
            return navigationBarColor;
        }

        /**
         * Each setter below autoboxes its primitive argument, so a field once set cannot be reset
         * to null through the builder; a new Builder is needed to clear values.
         */
        public Builder() {
        }

        /**
         * Stores the int as given and returns this builder so calls can be chained; a second call
         * overwrites the first.
         */
        public final Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public final Builder setDialogBackgroundColor(int dialogBackgroundColor) {
            this.dialogBackgroundColor = dialogBackgroundColor;
            return this;
        }

        public final Builder setCardBackgroundColor(int cardBackgroundColor) {
            this.cardBackgroundColor = cardBackgroundColor;
            return this;
        }

        /**
         * With setPrimaryTextColor(5).setPrimaryTextColor(7), the stored value is 7, the last one
         * passed.
         */
        public final Builder setPrimaryTextColor(int primaryTextColor) {
            this.primaryTextColor = primaryTextColor;
            return this;
        }

        public final Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public final Builder setHeaderTextColor(int headerTextColor) {
            this.headerTextColor = headerTextColor;
            return this;
        }

        public final Builder setSecondaryTextColor(int secondaryTextColor) {
            this.secondaryTextColor = secondaryTextColor;
            return this;
        }

        public final Builder setDescriptionTextColor(int descriptionTextColor) {
            this.descriptionTextColor = descriptionTextColor;
            return this;
        }

        public final Builder setButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public final Builder setRadioButtonTextColor(int radioButtonTextColor) {
            this.radioButtonTextColor = radioButtonTextColor;
            return this;
        }

        /**
         * This value and the debit amount value are set separately, so setting one leaves the
         * other null.
         */
        public final Builder setCreditAmountTextColor(int creditAmountTextColor) {
            this.creditAmountTextColor = creditAmountTextColor;
            return this;
        }

        public final Builder setDebitAmountTextColor(int debitAmountTextColor) {
            this.debitAmountTextColor = debitAmountTextColor;
            return this;
        }

        public final Builder setIconTintColor(int iconTintColor) {
            this.iconTintColor = iconTintColor;
            return this;
        }

        public final Builder setCloseIconTintColor(int closeIconTintColor) {
            this.closeIconTintColor = closeIconTintColor;
            return this;
        }

        public final Builder setInputTextColor(int inputTextColor) {
            this.inputTextColor = inputTextColor;
            return this;
        }

        public final Builder setHintTextColor(int hintTextColor) {
            this.hintTextColor = hintTextColor;
            return this;
        }

        public final Builder setStatementHeaderTextColor(int statementHeaderTextColor) {
            this.statementHeaderTextColor = statementHeaderTextColor;
            return this;
        }

        public final Builder setStatementDataTextColor(int statementDataTextColor) {
            this.statementDataTextColor = statementDataTextColor;
            return this;
        }

        public final Builder setStatementBalanceTextColor(int statementBalanceTextColor) {
            this.statementBalanceTextColor = statementBalanceTextColor;
            return this;
        }

        public final Builder setMenuItemTextColor(int menuItemTextColor) {
            this.menuItemTextColor = menuItemTextColor;
            return this;
        }

        public final Builder setMenuItemSelectedTextColor(int menuItemSelectedTextColor) {
            this.menuItemSelectedTextColor = menuItemSelectedTextColor;
            return this;
        }

        public final Builder setBankNameTextColor(int bankNameTextColor) {
            this.bankNameTextColor = bankNameTextColor;
            return this;
        }

        public final Builder setDeviceNameTextColor(int deviceNameTextColor) {
            this.deviceNameTextColor = deviceNameTextColor;
            return this;
        }

        public final Builder setNoticeTextColor(int noticeTextColor) {
            this.noticeTextColor = noticeTextColor;
            return this;
        }

        public final Builder setTermsTextColor(int termsTextColor) {
            this.termsTextColor = termsTextColor;
            return this;
        }

        /**
         * statusBarColor, statusBarIconsLight and navigationBarColor are independent; setting one
         * does not set the others.
         */
        public final Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        /**
         * Passing false gives the same result as not calling this setter, since false is already
         * the starting value.
         */
        public final Builder setStatusBarIconsLight(boolean statusBarIconsLight) {
            this.statusBarIconsLight = statusBarIconsLight;
            return this;
        }

        public final Builder setNavigationBarColor(int navigationBarColor) {
            this.navigationBarColor = navigationBarColor;
            return this;
        }

        /**
         * Performs no validation, so a builder with nothing set yields an object whose 27 Integer
         * getters return null. Each call returns a new instance, and the same builder can be
         * changed and built again.
         */
        public final AepsStyleConfig build() {
            return new AepsStyleConfig(this);
        }
    }
}

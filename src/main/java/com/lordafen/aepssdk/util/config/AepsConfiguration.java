/*
 * Holds the settings for one configuration: SSL pinning, three check switches, retailer and
 * provider objects, a launch target, a menu list, app and UI flows, three two-factor switches, a
 * charge string, latitude and longitude strings and a style config. Values are gathered in the
 * nested Builder through chained setters. build() then requires three of them and hands the
 * builder to the constructor, which copies each field once. The result exposes its values only
 * through getters. The builder's menus list is passed across by reference, so the builder and
 * every configuration built from it share one list.
 */
package com.lordafen.aepssdk.util.config;

import com.lordafen.aepssdk.data.DirectLaunch;
import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.data.UiFlow;

import java.util.ArrayList;

/**
 * Every field is final, but menus is a mutable ArrayList, so entries added to or removed from it
 * after build() show through getMenus().
 */
public final class AepsConfiguration {

    private final SslPinningConfiguration sslPinningConfiguration;

    /**
     * doRootCheck, doTestDeviceCheck and doVersionCheck are Boolean wrappers in the builder too,
     * so each stays null here when its setter was never called; unboxing one into a boolean then
     * throws NullPointerException.
     */
    private final Boolean doRootCheck;

    private final Boolean doTestDeviceCheck;

    private final Boolean doVersionCheck;

    private final RetailerDetail retailerDetail;

    private final Provider provider;

    private final DirectLaunch directLaunch;

    private final ArrayList<MenuAction> menus;

    private final AppFlow appFlow;

    private final UiFlow uiFlow;

    /**
     * enableDaily2fa, enableTxn2fa and reset2fa come from primitive booleans in the builder, so
     * they are never null here and read false when their setters were not called.
     */
    private final Boolean enableDaily2fa;

    private final Boolean enableTxn2fa;

    /**
     * lat and lng are kept as the strings given, with no parsing or range check, and are null when
     * not set.
     */
    private final String lat;

    private final String lng;

    private final Boolean reset2fa;

    /**
     * build() requires this to be non-null, but any string passes, including an empty one.
     */
    private final String twofacharge;

    private final AepsStyleConfig styleConfig;

    /**
     * Copies every value from the builder without any check. The rule that sslPinning, appFlow and
     * twofacharge must be set is enforced only in Builder.build().
     */
    public AepsConfiguration(Builder builder) {
        // A null builder throws NullPointerException on this first read.
        this.doRootCheck = builder.getDoRootCheck();
        this.doTestDeviceCheck = builder.getDoTestDeviceCheck();
        this.sslPinningConfiguration = builder.getSslPinningConfiguration();
        this.doVersionCheck = builder.getDoVersionCheck();
        this.retailerDetail = builder.getRetailerDetail();
        this.provider = builder.getProvider();
        this.directLaunch = builder.getDirectLaunch();
        // Stores the builder's list reference, not a copy: either the builder's default empty list
        // or the exact list passed to mainMenu().
        this.menus = builder.getMenus();
        this.enableDaily2fa = builder.getEnableDaily2fa();
        this.enableTxn2fa = builder.getEnableTxn2fa();
        this.reset2fa = builder.getReset2fa();
        this.appFlow = builder.getAppFlow();
        this.uiFlow = builder.getUiFlow();
        this.lat = builder.getLat();
        this.lng = builder.getLng();
        this.twofacharge = builder.getTwofacharge();
        this.styleConfig = builder.getStyleConfig();
    }

    public final Boolean getDoRootCheck() {
        return doRootCheck;
    }

    public final Boolean getDoTestDeviceCheck() {
        return doTestDeviceCheck;
    }

    public final SslPinningConfiguration getSslPinningConfiguration() {
        return sslPinningConfiguration;
    }

    public final Boolean getDoVersionCheck() {
        return doVersionCheck;
    }

    public final RetailerDetail getRetailerDetail() {
        return retailerDetail;
    }

    public final Provider getProvider() {
        return provider;
    }

    public final DirectLaunch getDirectLaunch() {
        return directLaunch;
    }

    /**
     * Returns the stored list itself, so callers can change its entries; after mainMenu(null) this
     * returns null.
     */
    public final ArrayList<MenuAction> getMenus() {
        return menus;
    }

    public final Boolean getEnableDaily2fa() {
        return enableDaily2fa;
    }

    public final String getLat() {
        return lat;
    }

    public final String getLng() {
        return lng;
    }

    public final Boolean getReset2fa() {
        return reset2fa;
    }

    public final AppFlow getAppFlow() {
        return appFlow;
    }

    public final UiFlow getUiFlow() {
        return uiFlow;
    }

    public final Boolean getEnableTxn2fa() {
        return enableTxn2fa;
    }

    public final String getTwofacharge() {
        return twofacharge;
    }

    public final AepsStyleConfig getStyleConfig() {
        return styleConfig;
    }

    /**
     * Collects settings through chained setters. Each setter overwrites any earlier value and
     * returns this builder. Only sslPinning, appFlow and twofacharge must be set before build().
     */
    public static final class Builder {

        private Boolean doRootCheck;

        private Boolean doTestDeviceCheck;

        private Boolean doVersionCheck;

        private SslPinningConfiguration sslPinningConfiguration;

        private RetailerDetail retailerDetail;

        private Provider provider;

        private DirectLaunch directLaunch;

        /**
         * Starts as an empty list, so an unset menu reads as empty rather than null; mainMenu()
         * replaces this instance instead of adding to it.
         */
        private ArrayList<MenuAction> menus = new ArrayList<>();

        private AppFlow appFlow;

        private UiFlow uiFlow;

        /**
         * Primitive, unlike the check switches above, so the default is false and the value can
         * never be null.
         */
        private boolean enableDaily2fa;
        private boolean enableTxn2fa;

        private String lat;
        private String lng;
        private boolean reset2fa;

        private String twofacharge;

        private AepsStyleConfig styleConfig;

        public final Boolean getDoRootCheck() {
            return doRootCheck;
        }

        public final Boolean getDoTestDeviceCheck() {
            return doTestDeviceCheck;
        }

        public final SslPinningConfiguration getSslPinningConfiguration() {
            return sslPinningConfiguration;
        }

        public final Boolean getDoVersionCheck() {
            return doVersionCheck;
        }

        public final RetailerDetail getRetailerDetail() {
            return retailerDetail;
        }

        public final Provider getProvider() {
            return provider;
        }

        public final DirectLaunch getDirectLaunch() {
            return directLaunch;
        }

        public final ArrayList<MenuAction> getMenus() {
            return menus;
        }

        public final boolean getEnableDaily2fa() {
            return enableDaily2fa;
        }

        public final String getLat() {
            return lat;
        }

        public final String getLng() {
            return lng;
        }

        public final boolean getReset2fa() {
            return reset2fa;
        }

        public final AppFlow getAppFlow() {
            return appFlow;
        }

        public final UiFlow getUiFlow() {
            return uiFlow;
        }

        public final boolean getEnableTxn2fa() {
            return enableTxn2fa;
        }

        public final String getTwofacharge() {
            return twofacharge;
        }

        public final AepsStyleConfig getStyleConfig() {
            return styleConfig;
        }

        public Builder() {
        }

        /**
         * Accepts null without complaint; a missing value is caught only later, in build().
         */
        public final Builder sslPinning(SslPinningConfiguration sslPinningConfiguration) {
            this.sslPinningConfiguration = sslPinningConfiguration;
            return this;
        }

        /**
         * Takes a primitive that is autoboxed, so once this setter has been called the field can
         * no longer become null through it.
         */
        public final Builder doRootCheck(boolean doRootCheck) {
            this.doRootCheck = doRootCheck;
            return this;
        }

        public final Builder doTestDeviceCheck(boolean doTestDeviceCheck) {
            this.doTestDeviceCheck = doTestDeviceCheck;
            return this;
        }

        public final Builder doVersionCheck(boolean doVersionCheck) {
            this.doVersionCheck = doVersionCheck;
            return this;
        }

        public final Builder retailerDetail(RetailerDetail retailerDetail) {
            this.retailerDetail = retailerDetail;
            return this;
        }

        public final Builder provider(Provider provider) {
            this.provider = provider;
            return this;
        }

        public final Builder directLaunch(DirectLaunch directLaunch) {
            this.directLaunch = directLaunch;
            return this;
        }

        public final Builder enableDaily2fa(boolean enableDaily2fa) {
            this.enableDaily2fa = enableDaily2fa;
            return this;
        }

        public final Builder lat(String lat) {
            this.lat = lat;
            return this;
        }

        public final Builder lng(String lng) {
            this.lng = lng;
            return this;
        }

        /**
         * Replaces the default list with the caller's own instance. Passing null is accepted and
         * gives the built configuration a null menu list.
         */
        public final Builder mainMenu(ArrayList<MenuAction> menus) {
            this.menus = menus;
            return this;
        }

        public final Builder reset2fa(boolean reset2fa) {
            this.reset2fa = reset2fa;
            return this;
        }

        public final Builder appFlow(AppFlow appFlow) {
            this.appFlow = appFlow;
            return this;
        }

        public final Builder uiFlow(UiFlow uiFlow) {
            this.uiFlow = uiFlow;
            return this;
        }

        public final Builder enableTxn2fa(boolean enableTxn2fa) {
            this.enableTxn2fa = enableTxn2fa;
            return this;
        }

        public final Builder twofacharge(String twofacharge) {
            this.twofacharge = twofacharge;
            return this;
        }

        public final Builder styleConfig(AepsStyleConfig styleConfig) {
            this.styleConfig = styleConfig;
            return this;
        }

        /**
         * sslPinning holds the backend domain, then appFlow and twofacharge are checked, so the
         * message names the first one missing. The plain checked Exception means every caller
         * must catch or declare it.
         */
        public final AepsConfiguration build() throws Exception {
            if (this.sslPinningConfiguration == null) {
                throw new Exception("Please call sslPinning() function");

            } else if (this.appFlow == null) {
                throw new Exception("Please call appFlow() function");

            } else if (this.twofacharge == null) {
                throw new Exception("Please call twofacharge() function");
            }

            // Each call creates a new configuration from the builder's current state, so the
            // builder can be changed and built again. Every configuration built this way shares
            // the same menus list instance.
            return new AepsConfiguration(this);
        }


    }
}

/*
 * The backend providers a host selects in its configuration.
 */
package com.lordafen.aepssdk.data

enum class Provider {
    PAYSPRINT, FINGPAY, EKO, PAYTM, INSTANTPAY, YESBANK, LORDAFEN
}

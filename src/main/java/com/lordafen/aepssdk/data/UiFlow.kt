/*
 * The UI flow versions a host selects in its configuration.
 */
package com.lordafen.aepssdk.data

enum class UiFlow {
    FLOW_VERSION_ONE, FLOW_VERSION_TWO
}

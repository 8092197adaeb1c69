package com.lordafen.aepssdk.data

/** The agent using the SDK: the backend's api token and the agent's Aadhaar number. */
data class RetailerDetail(val apiToken: String?, val aadharNumber: String?)

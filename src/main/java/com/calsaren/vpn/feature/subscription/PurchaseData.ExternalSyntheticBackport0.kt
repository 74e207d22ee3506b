package com.calsaren.vpn.feature.subscription

// Backported by D8

class `PurchaseData$$ExternalSyntheticBackport0`

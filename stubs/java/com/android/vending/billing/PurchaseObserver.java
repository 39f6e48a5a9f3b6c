package com.android.vending.billing;

// SKELETON: billing stand-in (section F)
public abstract class PurchaseObserver {
}

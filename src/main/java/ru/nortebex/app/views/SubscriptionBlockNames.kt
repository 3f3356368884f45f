package ru.nortebex.app.views

import app.model.SubscribeTypeInfo

// The getter forms SubscriptionBlock calls on the tariff (SubscribeTypeInfo's own properties).

fun SubscribeTypeInfo.getMonths(): Int = months

fun SubscribeTypeInfo.getDeviceCount(): Int = deviceCount

fun SubscribeTypeInfo.getOneDeviceCostRounded(): Int = oneDeviceCostRounded

fun SubscribeTypeInfo.getTrialDays(): Int = trialDays

// Stand-in for AppMetrica's YandexMetricaConfig.Builder.withAppOpenTrackingEnabled, a switch of a newer
// SDK than the served mobmetricalib 3.16.2, which has no automatic app-open tracking to switch (it
// reports an open only when YandexMetrica.reportAppOpen is called). The builder goes on unchanged.
package com.yandex.metrica

@Suppress("UNUSED_PARAMETER")
fun YandexMetricaConfig.Builder.withAppOpenTrackingEnabled(enabled: Boolean): YandexMetricaConfig.Builder = this

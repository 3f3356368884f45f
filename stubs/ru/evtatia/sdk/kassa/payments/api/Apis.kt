// Stand-in for the card-payment SDK's REST interfaces (not served); nothing calls the SDK's hosts.
package ru.evtatia.sdk.kassa.payments.api

interface PaymentsApi

interface SbpApi

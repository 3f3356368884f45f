// Stand-in for an R8-shortened member: FirebaseRemoteConfigSettings.Builder.a(long) is
// setMinimumFetchIntervalInSeconds (RemoteConfigModel: remoteConfigSettings { a(3600L) }).
package com.google.firebase.remoteconfig

fun FirebaseRemoteConfigSettings.Builder.a(seconds: Long): FirebaseRemoteConfigSettings.Builder =
    setMinimumFetchIntervalInSeconds(seconds)

// Stand-in name for the Shadowsocks service binder (IShadowsocksService), from a VPN library no registry serves.
package aidl

typealias VpnServiceBinder = sn.IShadowsocksService

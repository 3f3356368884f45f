// Stand-in name for the Shadowsocks traffic figures (TrafficStats), from a VPN library no registry serves.
package aidl

typealias VpnStats = sn.TrafficStats

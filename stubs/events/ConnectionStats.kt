// Stand-in name for the Shadowsocks traffic figures (TrafficStats), from a native VPN library that no registry serves.
package events

typealias ConnectionStats = sn.TrafficStats

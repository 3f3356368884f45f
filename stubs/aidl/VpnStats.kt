// Stand-in for the Shadowsocks traffic counters (TrafficStats) a VPN library no registry serves passes to its listeners.
package aidl

class VpnStats

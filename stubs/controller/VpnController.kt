// Stand-in name for the Shadowsocks service connection (ShadowsocksConnection), from a VPN library no registry serves.
package controller

typealias VpnController = vpn.VpnConnector

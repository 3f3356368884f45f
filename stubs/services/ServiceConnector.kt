// Stand-in name for the Shadowsocks service connection (connect(context, listener)), from a VPN library
// no registry serves: the same class as controller.VpnController (vpn.VpnConnector).
package services

typealias ServiceConnector = vpn.VpnConnector

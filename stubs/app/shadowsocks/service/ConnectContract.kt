// Stand-in name for the Shadowsocks VPN-permission contract (StartService), from a VPN library no
// registry serves: VpnBaseActivity's name for VpnPrepareContract.
package app.shadowsocks.service

typealias ConnectContract = VpnPrepareContract

package app.vpn

/** What starts the VPN service for a profile (VpnServiceStarter). */
interface VpnStarter

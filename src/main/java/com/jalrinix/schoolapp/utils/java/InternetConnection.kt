/*
 * Reports on the device's current network through ConnectivityManager: whether an active network
 * is connected or connecting, and which IP address the device holds on it. The address lookup
 * branches on the network type. For mobile data it lists interface addresses, and for Wi-Fi it
 * asks the Wi-Fi manager. It returns fixed placeholder strings for other network types or when
 * something fails.
 */
package com.jalrinix.schoolapp.utils.java

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.format.Formatter

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

object InternetConnection {
    /**
     * Checks if the device has internet connection
     * @param context Context of the application
     * @return The Boolean
     */
    fun isInternetConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        // activeNetworkInfo is null when there is no active network, so that case returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * This method is used to get the device ip address
     *
     * @param context: The context
     * @return ip address as string
     */
    fun getDeviceIPAddress(context: Context): String {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // With no active network, info!! throws, and the outer catch returns its fallback
            // string.
            when (info!!.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    try {
                        val interfaces: List<NetworkInterface> =
                            Collections.list(NetworkInterface.getNetworkInterfaces())
                        val ipInfo = StringBuilder()
                        for (intf in interfaces) {
                            val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                            for (addr in addrs) {
                                // Every non-loopback address of every interface, IPv4 or IPv6, is
                                // appended as "ip_" plus the address and a space, so two such
                                // addresses give two space-separated entries.
                                if (!addr.isLoopbackAddress) {
                                    ipInfo.append(
                                        "ip_" + addr.hostAddress + " "
                                    )
                                }
                            }
                        }
                        ipInfo.toString()
                    } catch (ex: Exception) {
                        "0"
                    }
                }
                ConnectivityManager.TYPE_WIFI -> {
                    val wifiManager = context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo: WifiInfo = wifiManager.connectionInfo
                    // formatIpAddress turns the integer address from WifiInfo into dotted text.
                    Formatter.formatIpAddress(wifiInfo.ipAddress)
                }
                else -> "0.0.0.0"
            }
        } catch (ex: Exception) {
            "00.00.00.00"
        }
    }

}

// Stand-in for an R8-shortened name of the app's own class: cn.h0_2 is app.utils.SettingUtils
// (ServersSectionItem passes a SettingUtils where the tariff items take it).
package cn

typealias h0_2 = app.utils.SettingUtils

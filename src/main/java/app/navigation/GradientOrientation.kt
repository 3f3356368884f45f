package app.navigation

/** Direction of a wave's colour gradient (WaveView). */
enum class GradientOrientation {
    HORIZONTAL,
    VERTICAL
}

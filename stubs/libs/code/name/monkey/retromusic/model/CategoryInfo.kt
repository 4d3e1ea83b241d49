// Stand-in for CategoryInfo of the local-music player (code.name.monkey.retromusic, another
// app's player that is not to be had): a library category and whether it is shown.
package code.name.monkey.retromusic.model

class CategoryInfo(val category: String, var visible: Boolean)

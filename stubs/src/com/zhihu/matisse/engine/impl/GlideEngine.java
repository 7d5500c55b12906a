// Stand-in for Matisse's GlideEngine: the picker's thumbnail
// loader. The stand-in picker is the system's, which draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

// Stand-in for Matisse's GlideEngine under its obfuscated name (a.a.a_2): the picker's thumbnail
// loader. The stand-in picker is the system's, which draws its own thumbnails.
package com.zhihu.matisse.a.a;

public class a_2 {
}

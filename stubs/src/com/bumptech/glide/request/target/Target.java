// Stand-in for Glide 3's Target: where a loaded resource goes (here only named in listeners).
package com.bumptech.glide.request.target;

public interface Target<R> {
}

// Texture without lighting.
#ifdef FRAGMENT
precision mediump float;
#endif
varying vec2 vTexCoord;

#ifdef VERTEX
uniform mat4 uWorldViewProjMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;

void main() {
	vTexCoord = aTexCoord;
	gl_Position = uWorldViewProjMatrix * aPosition;
}
#else
uniform sampler2D sBaseMap;

void main() {
	gl_FragColor = texture2D(sBaseMap, vTexCoord);
}
#endif

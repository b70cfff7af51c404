// Blurred shine map in uShineColor over a quad given in clip coordinates.
#ifdef FRAGMENT
precision mediump float;
#endif
varying vec2 vTexCoord;

#ifdef VERTEX
attribute vec4 aPosition;

void main() {
	vTexCoord = aPosition.xy * 0.5 + 0.5;
	gl_Position = aPosition;
}
#else
uniform sampler2D sShineMap;
uniform vec4 uShineColor;

void main() {
	vec2 dx = vec2(0.01, 0.0), dy = vec2(0.0, 0.01);
	vec4 sum = texture2D(sShineMap, vTexCoord) * 0.4
		+ (texture2D(sShineMap, vTexCoord + dx) + texture2D(sShineMap, vTexCoord - dx)
		+ texture2D(sShineMap, vTexCoord + dy) + texture2D(sShineMap, vTexCoord - dy)) * 0.15;
	gl_FragColor = sum * uShineColor;
}
#endif

// The coin's glint where its view-space normal faces the viewer.
#ifdef FRAGMENT
precision mediump float;
#endif
varying vec3 vNormal;

#ifdef VERTEX
uniform mat4 uWorldViewMatrix;
uniform mat4 uWorldViewProjMatrix;
attribute vec4 aPosition;
attribute vec3 aNormal;

void main() {
	vNormal = (uWorldViewMatrix * vec4(aNormal, 0.0)).xyz;
	gl_Position = uWorldViewProjMatrix * aPosition;
}
#else
uniform vec4 uShineColor;

void main() {
	float facing = max(normalize(vNormal).z, 0.0);
	gl_FragColor = vec4(uShineColor.rgb * pow(facing, 8.0), 1.0);
}
#endif

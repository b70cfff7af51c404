// Gold coin lit in view space through its normal map, tinted by uShineColor.
#ifdef FRAGMENT
precision mediump float;
#endif
varying vec3 vPosition, vNormal, vTangent;
varying vec2 vTexCoord;

#ifdef VERTEX
uniform mat4 uWorldViewMatrix;
uniform mat4 uWorldViewProjMatrix;
attribute vec4 aPosition;
attribute vec3 aNormal;
attribute vec3 aTangent;
attribute vec2 aTexCoord;

void main() {
	vPosition = (uWorldViewMatrix * aPosition).xyz;
	vNormal = (uWorldViewMatrix * vec4(aNormal, 0.0)).xyz;
	vTangent = (uWorldViewMatrix * vec4(aTangent, 0.0)).xyz;
	vTexCoord = aTexCoord;
	gl_Position = uWorldViewProjMatrix * aPosition;
}
#else
uniform sampler2D sNormalMap;
uniform vec4 uShineColor;

void main() {
	vec3 n = normalize(vNormal);
	vec3 t = normalize(vTangent);
	vec3 m = texture2D(sNormalMap, vTexCoord).xyz * 2.0 - 1.0;
	n = normalize(m.x * t + m.y * cross(n, t) + m.z * n);
	vec3 light = normalize(vec3(0.3, 0.5, 1.0));
	float diffuse = max(dot(n, light), 0.0);
	float specular = pow(max(dot(reflect(-light, n), normalize(-vPosition)), 0.0), 16.0);
	vec3 gold = vec3(1.0, 0.85, 0.45) * uShineColor.rgb;
	gl_FragColor = vec4(gold * (0.3 + 0.7 * diffuse) + specular * uShineColor.rgb, 1.0);
}
#endif

/*
 * Compiles one GLSL source as both a vertex and a fragment shader, links them and keeps the
 * program id; a failure at either step throws a RuntimeException carrying the GL info log.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * Linked shader program. One source holds both stages: it is compiled once with VERTEX and once
 * with FRAGMENT defined.
 */
public class Program {
	public final int id;
	
	public Program(String source) {
		id = GLES20.glCreateProgram();
		// Prepending the define lets the shared source branch on #ifdef VERTEX or FRAGMENT; a
		// #version line in the source would then no longer be the first line.
		GLES20.glAttachShader(id, compile(GLES20.GL_VERTEX_SHADER, "#define VERTEX\n" + source));
		GLES20.glAttachShader(id, compile(GLES20.GL_FRAGMENT_SHADER, "#define FRAGMENT\n" + source));
		GLES20.glLinkProgram(id);
		int[] status = new int[1];
		GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			throw new RuntimeException(GLES20.glGetProgramInfoLog(id));
		}
	}
	
	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			throw new RuntimeException(GLES20.glGetShaderInfoLog(shader));
		}
		return shader;
	}
	
	public int getUniformLocation(String name) {
		return GLES20.glGetUniformLocation(id, name);
	}
}

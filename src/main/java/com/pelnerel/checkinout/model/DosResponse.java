/*
 * Wraps an integer response type, a DosData payload and a text message; toString nests the
 * payload's own toString.
 */
package com.pelnerel.checkinout.model;

public class DosResponse
{
	/**
	 * Reads 0 until set or filled in.
	 */
	private int responseType;

	/**
	 * May be null, which toString prints as null.
	 */
	private DosData data;

	private String message;

	public int getResponseType()
	{
		return responseType;
	}

	public DosData getData()
	{
		return data;
	}

	public String getMessage()
	{
		return message;
	}

	public void setResponseType(int responseType)
	{
		this.responseType = responseType;
	}

	public void setData(DosData data)
	{
		this.data = data;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	@Override
	public String toString()
	{
		return 
			"DosResponse{" + 
			"responseType = '" + responseType + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}

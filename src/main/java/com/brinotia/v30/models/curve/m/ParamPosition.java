/*
 * Holds three integer positions, hot, plant and param, which the constructor sets together and
 * each of which can then be read or replaced on its own.
 */
package com.brinotia.v30.models.curve.m;

public class ParamPosition
{
    /**
     * These fields are package-private, so code in the same package can read or change them
     * without the accessors.
     */
    int hotPosition;
    int plantPosition;
    int paramPosition;

    public ParamPosition(int hotPosition, int plantPosition, int paramPosition)
    {
        this.hotPosition = hotPosition;
        this.plantPosition = plantPosition;
        this.paramPosition = paramPosition;
    }

    public int getHotPosition()
    {
        return hotPosition;
    }

    public void setHotPosition(int hotPosition)
    {
        this.hotPosition = hotPosition;
    }

    public int getPlantPosition()
    {
        return plantPosition;
    }

    public void setPlantPosition(int plantPosition)
    {
        this.plantPosition = plantPosition;
    }

    public int getParamPosition()
    {
        return paramPosition;
    }

    public void setParamPosition(int paramPosition)
    {
        this.paramPosition = paramPosition;
    }
}

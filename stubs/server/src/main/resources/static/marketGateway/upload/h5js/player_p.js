/* backend stand-in: placeholder for the H5 player script */

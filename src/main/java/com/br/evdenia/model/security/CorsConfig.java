/*
 * Registers a CORS mapping for every path that accepts any origin and the GET, POST, PUT and
 * DELETE methods.
 */
package com.br.evdenia.model.security;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The CORS mapping that SecurityConfig's .cors(...) relies on, for the front end on another origin.
 */
@Configuration
public class CorsConfig implements WebMvcConfigurer {

    @Override
    public void addCorsMappings(CorsRegistry registry) {
        // A preflight returns this origin setting as Access-Control-Allow-Origin "*".
        registry.addMapping("/**")
                .allowedOrigins("*")
                .allowedMethods("GET", "POST", "PUT", "DELETE");
    }
}
